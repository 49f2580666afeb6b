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
     * The indices of the values in ascending value order, so that larger values come last; equal
     * values keep their order.
     */
    public int[] getIndexNumbersSorted(double[] values) {
        return java.util.stream.IntStream.range(0, values.length).boxed()
                .sorted(java.util.Comparator.comparingDouble(i -> values[i]))
                .mapToInt(Integer::intValue).toArray();
    }
}
