/*
 * Turns a raw response body into a Java object: with no target class it returns the UTF-8 text,
 * otherwise it reads the text as a JSON object and fills a new instance of the class through
 * reflection. If the root has a "RESULTS" key, that value is tried first as a plain value, then as
 * the object to map; if not, the whole root is mapped. jsonToJavaBean creates the instance and
 * passes each field to setFieldWithValue, which tries list, basic-type and nested-object
 * assignment in turn. Nested objects and list elements go back through jsonToJavaBean, so the
 * mapping recurses to any depth.
 */
package com.evvitix.soeasyessencedynamic.parser;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonParserForJson<T> extends BaseParser<T> {
    /**
     * Prefix for error messages so they show which class raised them.
     */
    private static final String TAG = "<" + CommonParserForJson.class.getName() + ".java>\n";
    /**
     * Message used when the target class yields no field descriptions.
     */
    private static final String ERROR_1 = "JSON 解析出错:您定义的JavaBean没有属性";
    /**
     * Target type set once in the constructor; null selects plain-string output.
     */
    private Class<? extends Object> responseObjectClass;

    /**
     * @param responseObjectClass 响应结果对应的数据结构。当不知具体的数据结构时，可以传null，将返回响应内容的字符串，开发者自行解析
     */
    public CommonParserForJson(Class<? extends Object> responseObjectClass) {
        this.responseObjectClass = responseObjectClass;
    }

    /**
     * 解析http响应数据为对应的java对象
     */
    @Override
    public T parse(byte[] datas) throws JSONException {
        // With a null class, empty or null data gives "" rather than null.
        return (T) (responseObjectClass == null ? StringUtil.byteArrayToString(datas) : generateJavaBean(datas, responseObjectClass));
    }


    private Object generateJavaBean(String srcJsonStr, Class<? extends Object> responseDataBeanClass) throws JSONException {
        Object basicJavaTypeObject = null;

        // Empty or null text maps to null.
        if (TextUtils.isEmpty(srcJsonStr)) {
            return basicJavaTypeObject;
        }

        JSONObject rootJsonObject = null;
        try {
            rootJsonObject = new JSONObject(srcJsonStr);
        } catch (Exception e) { // 不是JSON对象格式时，返回null
            e.printStackTrace();
            return basicJavaTypeObject;
        }
        // Without "RESULTS", the root's own keys are matched to the bean's field names.
        if (!rootJsonObject.has("RESULTS")) {//json中无“RESULTS”键
            // 解析整个json
            basicJavaTypeObject = jsonToJavaBean(responseDataBeanClass, rootJsonObject);
            return basicJavaTypeObject;
        }
        //先判断responseDataBeanClass的类型是否为基本数据类型或其包装类
        basicJavaTypeObject = handleSimpleJsonString(rootJsonObject, responseObjectClass, "RESULTS");
        if (basicJavaTypeObject != null) { //如果返回值非空，则为简单JSON结果，下面的不需要再继续解析了。
            return basicJavaTypeObject;
        }

        // JSON内容，可能比如{"RESULTS":{...}}
        // 类似这样的内容，上面的rootJsonObject就是整个JSON内容。

        JSONObject responseDataJsonObject = null;
        // Example: {"RESULTS":{"name":"a"}} maps the inner object. {"RESULTS":[1,2]} throws here
        // and the catch below maps the whole root instead.
        try {
            Object objectRESULTS = rootJsonObject.get("RESULTS");
            if (objectRESULTS instanceof JSONObject) {
                responseDataJsonObject = (JSONObject) objectRESULTS;
            } else {
                throw new JSONException("JSONObject匹配失败");
            }
        } catch (JSONException e) {
            // 出现异常的情况下，解析整个json串
            basicJavaTypeObject = jsonToJavaBean(responseDataBeanClass, rootJsonObject);
            return basicJavaTypeObject;
        }
        // 否则，解析RESULTS部分的JSON
        basicJavaTypeObject = jsonToJavaBean(responseDataBeanClass, responseDataJsonObject);
        return basicJavaTypeObject;
    }

    /**
     * 解析JSON为相应的JavaBean
     */
    private Object generateJavaBean(byte[] datas, Class<? extends Object> responseDataBeanClass) throws JSONException {
        // Null or zero-length data short-circuits to null before any decoding.
        String srcJsonStr = "";
        if (datas != null && datas.length >= 1) {
            srcJsonStr = StringUtil.byteArrayToString(datas);
        } else { // 数据为空，直接返回null
            return null;
        }

        return generateJavaBean(srcJsonStr, responseDataBeanClass);
    }

    /**
     * @param javabeanClass JavaBean对应的类别，例如：Reptile.class
     * @param jsonObject    JSON的结构分两种：
     *                      <p/>
     *                      1.没有RESULTS对象的结构。jsonObject为整个JSON内容的JSONObject对象
     *                      2.有RESULTS对象的结构。jsonObject为RESULTS属性的JSONObject对象
     */
    private Object jsonToJavaBean(Class<?> javabeanClass, JSONObject jsonObject) throws JSONException {
        // The bean must describe at least one field; otherwise parsing fails with ERROR_1 instead
        // of returning an empty object.
        ArrayList<GenericUtil.FieldInfo> javabeanFieldInfos = GenericUtil.getFieldInfo(javabeanClass);
        if (javabeanFieldInfos == null || javabeanFieldInfos.size() < 1) {//没有属性？
            throw new JSONException(ERROR_1);
        }

        Object javabean = null;
        // Needs a public no-argument constructor. On any failure the error is printed and the
        // caller gets null, or a partly filled bean if the failure came after creation.
        try {
            javabean = javabeanClass.newInstance();
            for (int i = 0, length = javabeanFieldInfos.size(); i < length; i++) {
                GenericUtil.FieldInfo javabeanField = javabeanFieldInfos.get(i);
                // Fields with no matching key keep their default values.
                setFieldWithValue(javabean, jsonObject, javabeanField);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return javabean;
    }

    /***
     *  给JavaBean的属性赋值<br/>
     *
     * @param objectToSetValue 当前在处理的属性所属的对象
     * @param jsonObject       JSON描述它的属性值。case:当前属性值为自定义javabean类型，会继续以此jsonObject作为父节点递归
     * @param fieldInfo        当前所处理的javabean的属性描述
     * @return 如果当前属性与传入的jsonObject中的其中的节点匹配（能找到），且成功赋值，则返回true;<br/>
     * 否则返回false。
     */
    private boolean setFieldWithValue(Object objectToSetValue, JSONObject jsonObject, GenericUtil.FieldInfo fieldInfo) {
        Field field = fieldInfo.field;
        try {
            String key = field.getName();
            // JSON keys must equal the Java field names exactly.
            if (jsonObject.has(key)) { // 如果传入的父节点jsonObject中包含了当前属性，即开始处理赋值
                // The order matters: list types are checked first, then basic types. Any other
                // type is handled as a nested bean, so a key whose value is not a JSON object ends
                // in a JSONException that is silently ignored below.
                if (setArrayListField(objectToSetValue, jsonObject, fieldInfo)) {//处理集合
                    // 赋值成功
                    return true;
                }

                if (setBasicJavaTypeField(objectToSetValue, jsonObject, field)) {//基本java类型
                    // 赋值成功
                    return true;
                }

                if (setCustomJavaTypeField(objectToSetValue, jsonObject, fieldInfo)) {//自定义类.
                    return true;
                }
            }
        } catch (JSONException e) { // 当JSON中与javabean找不到匹配的属性字段时，直接忽略即可
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 给集合赋值
     */
    private boolean setArrayListField(Object objectToSetValue, JSONObject jsonObject, GenericUtil.FieldInfo fieldInfo) throws JSONException, Exception {
        Field field = fieldInfo.field;
        // Only fields declared exactly as ArrayList or List match; other collection types fall
        // through to the later handlers.
        if (ArrayList.class != field.getType() && List.class != field.getType()) { //如果非集合类型,返回false
            return false;
        }

        ArrayList list = new ArrayList();
        // 获取ArrayList的泛型类型
        if (fieldInfo.genericTypes == null || fieldInfo.genericTypes.length < 1) {
            // Thrown when the list field's element type is unknown; setFieldWithValue prints it
            // and leaves the field unset.
            throw new Exception(TAG + "The field '" + fieldInfo.fieldName + "' in your javabean " + objectToSetValue.getClass().getSimpleName() + ".java" + " must specify a generic type, like this: public ListView<String> " + fieldInfo.fieldName + " = new ListView<String>();");
        }
        // The first generic type is held as a class name string and loaded by name.
        Class<?> clss = Class.forName(fieldInfo.genericTypes[0]);
        JSONArray jsonArray = jsonObject.getJSONArray(field.getName());//得到集合值

        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            if (String.class == clss) {//集合泛型类型是字符串
                list.add(jsonArray.getString(i));
            } else if (int.class == clss || Integer.class == clss) {//Interger类型
                list.add(jsonArray.getInt(i));
            } else if (boolean.class == clss || Boolean.class == clss) {//boolean
                list.add(jsonArray.getBoolean(i));
            } else if (long.class == clss || Long.class == clss) {//long
                list.add(jsonArray.getLong(i));
            } else if (double.class == clss || Double.class == clss) {//double
                list.add(jsonArray.getDouble(i));
            } else {
                JSONObject jsonObj = null;
                try {
                    // Elements that are not JSON objects fail the cast and are skipped, so the
                    // list can end up shorter than the array.
                    jsonObj = (JSONObject) jsonArray.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObj != null) {
                    Object beanSub = jsonToJavaBean(clss, jsonObj);
                    list.add(beanSub);
                }
            }
        }
        // Replaces whatever list the field held before, so elements are never appended to an
        // existing list.
        field.set(objectToSetValue, list);//设置给集合赋值
        return true;
    }

    /**
     * 给自定义类对象赋值
     */
    private boolean setCustomJavaTypeField(Object objectToSetValue, JSONObject jsonObject, GenericUtil.FieldInfo fieldInfo) throws JSONException, Exception {
        Field field = fieldInfo.field;
        final String basicType = fieldInfo.basicType;
        // Throws JSONException when the value is not an object; the caller treats that as no
        // match.
        final JSONObject jsonObjectSub = jsonObject.getJSONObject(field.getName());
        // Loads the field's class by name and maps the sub-object recursively, with the same rules
        // as the top level.
        final Object beanSub = jsonToJavaBean(Class.forName(basicType), jsonObjectSub);
        field.set(objectToSetValue, beanSub);
        return true;
    }

    /**
     * 给基本java类对象赋值
     */
    private boolean setBasicJavaTypeField(Object objectToSetValue, JSONObject jsonObject, Field field) throws JSONException, Exception {
        if (String.class == field.getType()) { //String
            String value = jsonObject.getString(field.getName());
            // org.json returns "null" for a JSON null, so this leaves the field unset instead of
            // storing the text "null".
            if (value != null && !"null".equals(value)) {
                field.set(objectToSetValue, value);//设置给基本java类型赋值
            }
        } else if (boolean.class == field.getType() || Boolean.class == field.getType()) { //boolean
            try {
                // Any string other than "true" (any case) or "1" becomes false.
                field.set(objectToSetValue, StringUtil.strToBoolean(jsonObject.getString(field.getName())));//设置给基本java类型赋值
            } catch (Exception e) {
                // 无法转换时忽略
            }
        } else if (int.class == field.getType() || Integer.class == field.getType()) { //int
            field.set(objectToSetValue, jsonObject.getInt(field.getName()));//设置给基本java类型赋值
        } else if (long.class == field.getType() || Long.class == field.getType()) { // long
            field.set(objectToSetValue, jsonObject.getLong(field.getName()));//设置给基本java类型赋值
        } else if (float.class == field.getType() || Float.class == field.getType()) { // float
            // The JSON number is read as a double and narrowed, so precision beyond float range is
            // lost.
            field.set(objectToSetValue, (float) jsonObject.getDouble(field.getName()));//设置给基本java类型赋值
        } else if (double.class == field.getType() || Double.class == field.getType()) { // double
            field.set(objectToSetValue, jsonObject.getDouble(field.getName()));//设置给基本java类型赋值
        } else {//如果非判断的类型，则返回false。
            return false;
        }
        return true;
    }

    /**
     * 处理简单JSON字符串，比如{"RESULTS":1},{"RESULTS":true},{"RESULTS":"7"}等等
     */
    private Object handleSimpleJsonString(JSONObject rootJsonObject, Class<? extends Object> responseObjectClass, String jsonKey) throws JSONException {
        if (rootJsonObject == null) {
            return null;
        }

        // The key is known to exist because the caller checked has() first.
        Object resultObj = rootJsonObject.get(jsonKey);
        if (resultObj == null) {
            return null;
        }
        Object convertedObject = null;
        try {
            if (String.class == responseObjectClass) {
                // Any value is accepted as text; an object or array gives its JSON form.
                convertedObject = resultObj.toString();
            } else if (boolean.class == responseObjectClass || Boolean.class == responseObjectClass) {
                // Boolean and Integer need an exact JSON type: {"RESULTS":"7"} with Integer.class
                // fails the cast. The wider number types accept any JSON number.
                convertedObject = (Boolean) resultObj;
            } else if (int.class == responseObjectClass || Integer.class == responseObjectClass) {
                convertedObject = (Integer) resultObj;
            } else if (long.class == responseObjectClass || Long.class == responseObjectClass) {
                convertedObject = ((Number) resultObj).longValue();
            } else if (short.class == responseObjectClass || Short.class == responseObjectClass) {
                convertedObject = ((Number) resultObj).shortValue();
            } else if (float.class == responseObjectClass || Float.class == responseObjectClass) {
                convertedObject = ((Number) resultObj).floatValue();
            } else if (double.class == responseObjectClass || Double.class == responseObjectClass) {
                convertedObject = ((Number) resultObj).doubleValue();
            }
        } catch (Exception e) { // 类型强转不匹配时的异常，这里要捕获一下
            // A failed cast becomes a JSONException that propagates out of parse to the caller.
            throw new JSONException(e.getMessage());
        }

        return convertedObject;
    }

}
