package cgl.ogc.wms.client.utils;

/**
 * Array helpers for the point plots.
 */
public class ArrayUtil {

    /**
     * Parses each string as a double.
     */
    public double[] convertStringToDouble(String[] values) {
        double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = Double.parseDouble(values[i]);
        }
        return result;
    }

    /**
     * The indices of the values in ascending value order, so that larger values come last. Sorts
     * the array it is given.
     */
    public int[] getIndexNumbersSorted(double[] values) {
        double[] original = (double[]) values.clone();
        java.util.Arrays.sort(values);
        int[] indices = new int[values.length];
        boolean[] taken = new boolean[values.length];
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < original.length; j++) {
                if (!taken[j] && original[j] == values[i]) {
                    taken[j] = true;
                    indices[i] = j;
                    break;
                }
            }
        }
        return indices;
    }
}
