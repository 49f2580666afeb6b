package cgl.ogc.gml.xlinks;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 *  gml:GeometryCollectionType is a container for an
 *  arbitrary number of geometry members.
**/
public class GeometryCollectionType extends cgl.ogc.gml.xlinks.AbstractGeometryCollectionBaseType implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public GeometryCollectionType() {
        super();
        // Start with an empty list so that the count, array and enumeration methods work on a new
        // instance, giving 0, a zero-length array and an empty enumeration.
        _geometryMemberList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * @param vGeometryMember
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addGeometryMember(
            final cgl.ogc.gml.xlinks.GeometryMember vGeometryMember)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate members are kept as given, and each is counted.
        _geometryMemberList.addElement(vGeometryMember);
    } //-- void addGeometryMember(cgl.ogc.gml.xlinks.GeometryMember) 

    /**
     * @param index 
     * @param vGeometryMember
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addGeometryMember(
            final int index,
            final cgl.ogc.gml.xlinks.GeometryMember vGeometryMember)
    throws java.lang.IndexOutOfBoundsException {
        // Valid indexes run from 0 to the current size. Later members shift up by one, so
        // inserting x at 1 into [a, b] gives [a, x, b].
        _geometryMemberList.insertElementAt(vGeometryMember, index);
    } //-- void addGeometryMember(int, cgl.ogc.gml.xlinks.GeometryMember) 

    /**
     * Method enumerateGeometryMember.
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateGeometryMember(
    ) {
        // The enumeration reads the live list, so adds or removes made while it is in use show
        // through to it.
        return _geometryMemberList.elements();
    } //-- java.util.Enumeration enumerateGeometryMember() 

    /**
     * Method getGeometryMember.
     * @param index 
     * @throws java.lang.IndexOutOfBoundsException if the
     * index given in outside the bounds of the collection
     * @return the value of the cgl.ogc.gml.xlinks.GeometryMember
     * at the given index
     */
    public cgl.ogc.gml.xlinks.GeometryMember getGeometryMember(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _geometryMemberList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast cannot fail for members added through this class, since every add and set takes
        // a GeometryMember.
        return (cgl.ogc.gml.xlinks.GeometryMember) _geometryMemberList.elementAt(index);
    } //-- cgl.ogc.gml.xlinks.GeometryMember getGeometryMember(int) 

    /**
     * Method getGeometryMember.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public cgl.ogc.gml.xlinks.GeometryMember[] getGeometryMember(
    ) {
        // Read the size once so the array length and the loop bound agree.
        int size = _geometryMemberList.size();
        cgl.ogc.gml.xlinks.GeometryMember[] mArray = new cgl.ogc.gml.xlinks.GeometryMember[size];
        for (int index = 0; index < size; index++) {
            // The array is a new container, but it holds the same member objects. Replacing an
            // array slot leaves the list unchanged, while changing a member changes it in both
            // places.
            mArray[index] = (cgl.ogc.gml.xlinks.GeometryMember) _geometryMemberList.elementAt(index);
        }
        return mArray;
    } //-- cgl.ogc.gml.xlinks.GeometryMember[] getGeometryMember() 

    /**
     * Method getGeometryMemberCount.
     * @return the size of this collection
     */
    public int getGeometryMemberCount(
    ) {
        return _geometryMemberList.size();
    } //-- int getGeometryMemberCount() 

    /**
     * Method isValid.
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException is turned into false. Any other exception thrown during
            // validation still reaches the caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    public void removeAllGeometryMember(
    ) {
        _geometryMemberList.removeAllElements();
    } //-- void removeAllGeometryMember() 

    /**
     * Method removeGeometryMember.
     * @param index 
     * @return the element removed from the collection
     */
    public cgl.ogc.gml.xlinks.GeometryMember removeGeometryMember(
            final int index) {
        java.lang.Object obj = _geometryMemberList.elementAt(index);
        // The element is read before removal so it can be returned. An out-of-range index throws
        // from elementAt, and the list is left as it was.
        _geometryMemberList.removeElementAt(index);
        return (cgl.ogc.gml.xlinks.GeometryMember) obj;
    } //-- cgl.ogc.gml.xlinks.GeometryMember removeGeometryMember(int) 

    /**
     * @param index 
     * @param vGeometryMember
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void setGeometryMember(
            final int index,
            final cgl.ogc.gml.xlinks.GeometryMember vGeometryMember)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _geometryMemberList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _geometryMemberList.setElementAt(vGeometryMember, index);
    } //-- void setGeometryMember(int, cgl.ogc.gml.xlinks.GeometryMember) 

    /**
     * @param geometryMemberArray 
     */
    public void setGeometryMember(
            final cgl.ogc.gml.xlinks.GeometryMember[] geometryMemberArray) {
        //-- copy array
        _geometryMemberList.removeAllElements();
        // The list is cleared before the array is read. A null array therefore leaves the list
        // empty and then throws NullPointerException.
        for (int i = 0; i < geometryMemberArray.length; i++) {
            _geometryMemberList.addElement(geometryMemberArray[i]);
        }
    } //-- void setGeometryMember(cgl.ogc.gml.xlinks.GeometryMember[]) 

    /**
     * Method unmarshal.
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled cgl.ogc.gml.xlinks.GeometryCollectionType
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast checks the result's type, but the declared return is Object, so callers must
        // cast again.
        return (cgl.ogc.gml.xlinks.GeometryCollectionType) Unmarshaller.unmarshal(cgl.ogc.gml.xlinks.GeometryCollectionType.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call, so no state is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

      //-----------/
     //- Members -/
    //-----------/

    private java.util.Vector _geometryMemberList;

}
