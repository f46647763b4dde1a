/*
 * Turns ksoap2 response trees into Java model objects in two ways: by walking the tree and filling
 * each matching node through its setters, or by turning the tree back into XML text and handing it
 * to XStream. A single shared instance holds the flag that picks the node names, "result"/"data"
 * or "info"/"item", for the whole process. getObjList drives getSoapResult, which finds each data
 * node and passes it to SoapToObj. SoapToObj maps child property names to setters and uses
 * strConvertType to turn text into int or long. SoapToObject relies on SoapToXmlString to build
 * the XML document.
 */
package com.valrovex.base.webservice;

import android.text.TextUtils;
import android.util.Log;

import com.thoughtworks.xstream.XStream;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SoapManager {
    private final String TAG = "SoapManager";
    private static SoapManager instance ;
    /**
     * Fixed when the shared instance is built and read by SoapToObject to pick the root element
     * name.
     */
    private boolean isNewWebserviceFlag;
    private static final String XML_SPECIAL_CHAR1 = "<";
    private static final String XML_SPECIAL_CHAR2 = ">";
    private static final String XML_SPECIAL_CHAR3 = "</";
    private final String newRootNode = "result";
    private final String newDataNode = "data";
    private final String oldRootNode = "info";
    private final String oldDataNode = "item";
    /**
     * Name of the child nodes that hold one record each: "data" when the flag is true and "item"
     * otherwise.
     */
    private String key = "data";

    private SoapManager(boolean isNewWebserviceFlag){
        this.isNewWebserviceFlag = isNewWebserviceFlag;
        key = isNewWebserviceFlag ? newDataNode : oldDataNode;
    }

    /**
     * Only the first call's flag counts, because every later call returns the instance already
     * built, whatever flag it passes.
     */
    public static SoapManager getInstance(boolean isNewWebserviceFlag){
        if (instance == null){
            synchronized (SoapManager.class){
                if (instance == null){
                    instance = new SoapManager(isNewWebserviceFlag);
                }
            }
        }
        return instance;
    }

    /**
     * Records come back in the order a depth-first walk meets them, and the list is empty when no
     * node matches.
     */
    public <T> List<T> getObjList(SoapObject soapObject, Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        getSoapResult(soapObject,list, modelClass);
        return list;
    }

    /**
     * Primitive properties are skipped. A nested object whose name equals key becomes one record
     * and is not searched further, while any other nested object is searched in turn.
     */
    private <T> void getSoapResult(SoapObject soapObject, List<T> objList, Class<T> modelClass) {
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            PropertyInfo propertyInfo = new PropertyInfo();
            soapObject.getPropertyInfo(i, propertyInfo);
            if (propertyInfo.getType() == SoapObject.class) {
                SoapObject so = (SoapObject) propertyInfo.getValue();
                if (propertyInfo.getName().equals(key)) {
                    objList.add(SoapToObj(so,modelClass));
                    Log.i(TAG, "getSoapResult: add"+so.toString());
                } else {
                    getSoapResult(so, objList, modelClass);
                }
            }
        }
    }

    /**
     * The class needs a no-argument constructor. A reflection failure is printed and the method
     * returns whatever object exists so far, which is null if instantiation failed.
     */
    public <T> T SoapToObj(SoapObject soapObject, Class<T> clazz) {
        T object = null;
        try {
            //获取所有字段
            Field[] fields = clazz.getDeclaredFields();
            //获取所有的方法
            Method[] methods = clazz.getDeclaredMethods();
            //获取clazz的实例对象
            object = clazz.newInstance();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < soapObject.getPropertyCount(); i++) {

                PropertyInfo propertyInfo = new PropertyInfo();
                soapObject.getPropertyInfo(i, propertyInfo);
                String name = propertyInfo.name;
                // Hyphens become underscores, so "user-name" looks for a field user_name and a
                // method setUser_name.
                name = name.replace("-", "_");
                //根据name获取set方法
                String mName = "set"+name.substring(0, 1).toUpperCase() +name.substring(1);

                Method method = getMethod(mName, methods);
                Field field = getField(name, fields);
                // Both a method with the setter name and a field declared on this class itself
                // must exist, or the property is ignored. The method is matched by name only.
                if(method!=null && field!=null){
                    if(name.equals("ext")){
                        String extValue=propertyInfo.getValue().toString();
                        // For "anyType{k=color; v=red; }" the braces are cut off and the text is
                        // split on ";" and then "=", so the map gains color→red. Only the first
                        // two parts are read, and the same map is passed again for each later ext
                        // property.
                        String exts=extValue.indexOf("{")<extValue.lastIndexOf("}")?splitData(extValue,"{","}"):"";
                        String[] spExt=exts.split(";");
                        if(spExt.length>1){
                            String[] sp1=spExt[0].split("=");
                            String[] sp2=spExt[1].split("=");
                            if(sp1.length>1 && sp2.length>1){
                                map.put(sp1[1],sp2[1]);
                            }
                        }
                        method.invoke(object,map);
                    }else {
                        //执行set方法，给对象中的属性赋值
                        method.invoke(object, strConvertType(propertyInfo.getValue().toString().replace("anyType{}",""), field.getType()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return object;
    }

    //数据截取 beginStr:开始字符串;endStr:结束字符串
    public String splitData(String fullStr, String beginStr, String endStr) {
        // 起始字符串索引
        int beginIndex = fullStr.indexOf(beginStr);
        // 终止字符串索引
        int endIndex = fullStr.lastIndexOf(endStr);
        // 从原始字符串中截取出目标字符串
        return fullStr.substring(beginIndex + 1, endIndex);
    }

    //寻找方法
    private Method getMethod(String mName, Method[] methods) {
        for (Method method : methods) {
            if (mName.equals(method.getName())) {
                return method;
            }
        }
        return null;
    }

    //寻找字段
    private Field getField(String fName, Field[] fields) {
        for (Field field : fields) {
            if (fName.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * 根据类型转换
     */
    private Object strConvertType(String str, Class<?> clazz) {
        Object object = str;
        // Only the primitive types match these names, so an Integer or Long field still receives
        // the String. An empty string becomes 0, and non-numeric text throws
        // NumberFormatException, which the caller does not catch.
        if (clazz.toString().equals("int")) {
            object = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
        } else if (clazz.toString().equals("long")) {
            object = TextUtils.isEmpty(str) ? 0 : Long.parseLong(str);
        }
        return object;
    }

    /**
     * The name parameter overrides the node's own name, and the method calls itself for nested
     * objects. The characters < > & ' " are removed from values, not escaped, so the output stays
     * well-formed.
     */
    private String SoapToXmlString(SoapObject soapObject, String name) {
        name = TextUtils.isEmpty(name) ? soapObject.getName() : name;
        StringBuffer sb = new StringBuffer(XML_SPECIAL_CHAR1);
        sb.append(name).append(XML_SPECIAL_CHAR2);
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            PropertyInfo propertyInfo = new PropertyInfo();
            soapObject.getPropertyInfo(i, propertyInfo);
            if (propertyInfo.getType() == SoapPrimitive.class) {
                SoapPrimitive object = (SoapPrimitive) propertyInfo.getValue();
                sb.append(XML_SPECIAL_CHAR1)
                        .append(propertyInfo.getName())
                        .append(XML_SPECIAL_CHAR2)
                        .append(String.valueOf(object.getValue()).replaceAll(XML_SPECIAL_CHAR1 + "|" + XML_SPECIAL_CHAR2 + "|&|'|\"", ""))
                        .append(XML_SPECIAL_CHAR3)
                        .append(propertyInfo.getName())
                        .append(XML_SPECIAL_CHAR2);
            } else {
                // Any property that is not a primitive is treated as a nested object.
                SoapObject object = (SoapObject) propertyInfo.getValue();
                sb.append(SoapToXmlString(object, propertyInfo.getName()));
            }
        }

        sb.append(XML_SPECIAL_CHAR3).append(name).append(XML_SPECIAL_CHAR2);

        return sb.toString();
    }

    /**
     * The unknown root name is bound to cls through an alias. Unknown elements are skipped, so
     * fields absent from cls don't stop parsing.
     */
    public <T> T SoapToObject(SoapObject info, Class<T> cls) {
        String xml = SoapToXmlString(info, isNewWebserviceFlag?newRootNode:oldRootNode);
        XStream s = new XStream();
        XStream.setupDefaultSecurity(s);
        s.allowTypeHierarchy(cls);
        Package pkg = cls.getPackage();
        if (pkg != null) {
            // Also allows the types of cls's package and its subpackages, so that nested models
            // there can be read.
            s.allowTypesByWildcard(new String[]{pkg.getName() + ".**"});
        }
        s.ignoreUnknownElements(); //忽略未知元素
        s.alias(isNewWebserviceFlag ? newRootNode : oldRootNode, cls);
        s.processAnnotations(cls);
        Object obj = s.fromXML(xml);
        return (T) obj;
    }
}
