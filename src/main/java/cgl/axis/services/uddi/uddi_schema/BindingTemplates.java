/*
 * Bean wrapping a service's binding template array, stored and returned by reference; each
 * template gives an access point.
 */
package cgl.axis.services.uddi.uddi_schema;

/**
 * The binding templates of a service.
 */
public class BindingTemplates implements java.io.Serializable {

    private BindingTemplate[] bindingTemplate;

    public BindingTemplate[] getBindingTemplate() {
        return bindingTemplate;
    }

    public void setBindingTemplate(BindingTemplate[] bindingTemplate) {
        this.bindingTemplate = bindingTemplate;
    }
}
