// Stand-in for ksoap2's property descriptor (org.ksoap2.serialization), which no registry serves.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public Object type;
    public Object value;

    public String getName() {
        return name;
    }

    /** The class of the value: SoapObject.class for a nested element, SoapPrimitive.class for text. */
    public Object getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
