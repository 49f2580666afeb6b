package cgl.ogc.gml.xlinks;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class GeometryPropertyType.
**/
public class GeometryPropertyType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _type.
     */
    private java.lang.String _type = "simple";

    /**
     * Field _href.
     */
    private java.lang.String _href;

    /**
     * Field _role.
     */
    private java.lang.String _role;

    /**
     * Field _arcrole.
     */
    private java.lang.String _arcrole;

    /**
     * Field _title.
     */
    private java.lang.String _title;

    /**
     * Show is held as a typed value rather than a string, so only values of that type can be
     * stored.
     */
    private cgl.ogc.gml.xlinks.types.GeometryAssociationTypeShowType _show;

    /**
     * Actuate is likewise a typed value, and null means the attribute is unset.
     */
    private cgl.ogc.gml.xlinks.types.GeometryAssociationTypeActuateType _actuate;

    /**
     * The geometry is stored by reference, so changes made to it elsewhere show through this
     * property.
     */
    private cgl.ogc.gml.xlinks._Geometry _Geometry;

    /**
     * Field _remoteSchema.
     */
    private java.lang.String _remoteSchema;


      //----------------/
     //- Constructors -/
    //----------------/

    public GeometryPropertyType() {
        super();
        // Every new instance starts with xlink type "simple". setType can replace it afterwards,
        // including with null.
        setType("simple");
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'actuate'.
     * 
     * @return the value of field 'Actuate'.
     */
    public cgl.ogc.gml.xlinks.types.GeometryAssociationTypeActuateType getActuate(
    ) {
        return this._actuate;
    } //-- cgl.ogc.gml.xlinks.types.GeometryAssociationTypeActuateType getActuate() 

    /**
     * Returns the value of field 'arcrole'.
     * 
     * @return the value of field 'Arcrole'.
     */
    public java.lang.String getArcrole(
    ) {
        return this._arcrole;
    } //-- java.lang.String getArcrole() 

    /**
     * Returns the value of field '_Geometry'.
     * 
     * @return the value of field '_Geometry'.
     */
    public cgl.ogc.gml.xlinks._Geometry getGeometry(
    ) {
        return this._Geometry;
    } //-- cgl.ogc.gml.xlinks._Geometry getGeometry() 

    /**
     * Returns the value of field 'href'.
     * 
     * @return the value of field 'Href'.
     */
    public java.lang.String getHref(
    ) {
        return this._href;
    } //-- java.lang.String getHref() 

    /**
     * Returns the value of field 'remoteSchema'.
     * 
     * @return the value of field 'RemoteSchema'.
     */
    public java.lang.String getRemoteSchema(
    ) {
        return this._remoteSchema;
    } //-- java.lang.String getRemoteSchema() 

    /**
     * Returns the value of field 'role'.
     * 
     * @return the value of field 'Role'.
     */
    public java.lang.String getRole(
    ) {
        return this._role;
    } //-- java.lang.String getRole() 

    /**
     * Returns the value of field 'show'.
     * 
     * @return the value of field 'Show'.
     */
    public cgl.ogc.gml.xlinks.types.GeometryAssociationTypeShowType getShow(
    ) {
        return this._show;
    } //-- cgl.ogc.gml.xlinks.types.GeometryAssociationTypeShowType getShow() 

    /**
     * Returns the value of field 'title'.
     * 
     * @return the value of field 'Title'.
     */
    public java.lang.String getTitle(
    ) {
        return this._title;
    } //-- java.lang.String getTitle() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'Type'.
     */
    public java.lang.String getType(
    ) {
        return this._type;
    } //-- java.lang.String getType() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException becomes false. Other exceptions still reach the caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The object is written through the Castor Marshaller, which can throw
        // ValidationException, so an invalid instance may fail here rather than write partial
        // output.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'actuate'.
     * 
     * @param actuate the value of field 'actuate'.
     */
    public void setActuate(
            final cgl.ogc.gml.xlinks.types.GeometryAssociationTypeActuateType actuate) {
        this._actuate = actuate;
    } //-- void setActuate(cgl.ogc.gml.xlinks.types.GeometryAssociationTypeActuateType) 

    /**
     * Sets the value of field 'arcrole'.
     * 
     * @param arcrole the value of field 'arcrole'.
     */
    public void setArcrole(
            final java.lang.String arcrole) {
        this._arcrole = arcrole;
    } //-- void setArcrole(java.lang.String) 

    /**
     * Sets the value of field '_Geometry'.
     * 
     * @param _Geometry the value of field '_Geometry'.
     */
    public void setGeometry(
            final cgl.ogc.gml.xlinks._Geometry _Geometry) {
        // No check is made here. Null clears the geometry, and the caller's object is shared
        // rather than copied.
        this._Geometry = _Geometry;
    } //-- void setGeometry(cgl.ogc.gml.xlinks._Geometry) 

    /**
     * Sets the value of field 'href'.
     * 
     * @param href the value of field 'href'.
     */
    public void setHref(
            final java.lang.String href) {
        this._href = href;
    } //-- void setHref(java.lang.String) 

    /**
     * Sets the value of field 'remoteSchema'.
     * 
     * @param remoteSchema the value of field 'remoteSchema'.
     */
    public void setRemoteSchema(
            final java.lang.String remoteSchema) {
        this._remoteSchema = remoteSchema;
    } //-- void setRemoteSchema(java.lang.String) 

    /**
     * Sets the value of field 'role'.
     * 
     * @param role the value of field 'role'.
     */
    public void setRole(
            final java.lang.String role) {
        this._role = role;
    } //-- void setRole(java.lang.String) 

    /**
     * Sets the value of field 'show'.
     * 
     * @param show the value of field 'show'.
     */
    public void setShow(
            final cgl.ogc.gml.xlinks.types.GeometryAssociationTypeShowType show) {
        this._show = show;
    } //-- void setShow(cgl.ogc.gml.xlinks.types.GeometryAssociationTypeShowType) 

    /**
     * Sets the value of field 'title'.
     * 
     * @param title the value of field 'title'.
     */
    public void setTitle(
            final java.lang.String title) {
        this._title = title;
    } //-- void setTitle(java.lang.String) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(
            final java.lang.String type) {
        // Any string, or null, is accepted, and it replaces the "simple" default set at
        // construction.
        this._type = type;
    } //-- void setType(java.lang.String) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast checks the result's type, but the declared return is Object, so callers must
        // cast again.
        return (cgl.ogc.gml.xlinks.GeometryPropertyType) Unmarshaller.unmarshal(cgl.ogc.gml.xlinks.GeometryPropertyType.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is made on each call, so no state carries over between calls.
        validator.validate(this);
    } //-- void validate() 

}
