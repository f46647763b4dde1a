// Stand-in for ksoap2's text value (org.ksoap2.serialization), which no registry serves.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
