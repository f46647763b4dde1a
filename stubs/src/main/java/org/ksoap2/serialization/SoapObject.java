// Stand-in for ksoap2's SOAP element (org.ksoap2.serialization), which no registry serves: a named
// element holding its child properties in order. toString gives name{child=value; ...}.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String propertyName, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = propertyName;
        info.value = value;
        info.type = value instanceof SoapObject ? SoapObject.class : SoapPrimitive.class;
        if (!(value instanceof SoapObject) && !(value instanceof SoapPrimitive)) {
            info.value = new SoapPrimitive(namespace, propertyName, value);
        }
        properties.add(info);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        PropertyInfo source = properties.get(index);
        info.name = source.name;
        info.type = source.type;
        info.value = source.value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo info : properties) {
            sb.append(info.name).append('=').append(info.value).append("; ");
        }
        return sb.append('}').toString();
    }
}
