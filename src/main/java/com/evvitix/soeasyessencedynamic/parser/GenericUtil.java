/*
 * Describes fields through reflection: for one Field it records the name, the raw class name and,
 * when the declared type is parameterized, the names of its type arguments. The class overload
 * applies the single-field version to each public field, including inherited public ones, that
 * getFields returns. getTypeString turns every Type into text by dropping a leading "class " from
 * its toString. main prints this class's own public static fields as a sample run.
 */
package com.evvitix.soeasyessencedynamic.parser;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class GenericUtil {

    /**
     * These public static fields give the test a primitive, a boxed, a plain and two parameterized
     * types to describe.
     */
    public static int intTest;
    public static short shortTest;
    public static Integer integerTest;
    public static String stringFieldForTest;
    public static ArrayList<String> arrayListFieldForTest;
    public static HashMap<String, Double> hashMapFieldForTest;

    /**
     * 获得field声明时的泛型参数列表中的第一个。如：
     * <p/>
     * 当field声明为 HashMap<String, Double> Data;时，将返回<br/>
     * 1.String<br/>
     * 当field声明为 ArrayList<String> Data;时，将返回<br/>
     * 1.String<br/>
     *
     * @return 返回泛型实参列表中第一位的类型名。
     */
    public static String getFirstGenericType(Field field) throws Exception {
        // Only parameterized fields get genericTypes filled in, so a plain field such as String or
        // int ends up in the exception below.
        FieldInfo fieldInfo = getFieldInfo(field);
        if (fieldInfo.genericTypes == null || fieldInfo.genericTypes.length < 1) {
            throw new Exception("该字段无泛型参数列表");
        }
        return fieldInfo.genericTypes[0];
    }

    /**
     * 获得field相关的信息，具体参看FieldInfo类。
     */
    public static FieldInfo getFieldInfo(Field field) {
        FieldInfo fieldInfo = new FieldInfo();
        fieldInfo.fieldName = field.getName(); // 获得字段名
        fieldInfo.field = field; // 具体的field
        Type fullType = field.getGenericType();// 获得完整的types
        // A field declared HashMap<String, Double> yields a ParameterizedType here, while int or
        // String yields a plain Class and takes the else branch.
        if (fullType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) fullType;

            // 获得class名
            fieldInfo.basicType = getTypeString(parameterizedType.getRawType());

            Type[] types = parameterizedType.getActualTypeArguments();// 获得泛型参数类型列表
            if (types != null) {
                String[] genericTypes = new String[types.length];

                // 获得各个泛型
                for (int i = 0; i < types.length; i++) {
                    // Only a leading "class " is stripped, so a nested argument such as
                    // List<String> keeps its full generic text.
                    genericTypes[i] = getTypeString(types[i]);
                }
                fieldInfo.genericTypes = genericTypes;
            }
        } else { // 为基本类型
            // A primitive's Class prints as just "int" or "short", while String prints as "class
            // java.lang.String" and is trimmed to "java.lang.String".
            fieldInfo.basicType = getTypeString(field.getType());
        }
        return fieldInfo;
    }

    /**
     * 获得给定类的全部属性的声明属性，具体参看FieldInfo类说明。<br/>
     * <p/>
     * 当前类的属性如下：<br/>
     * public HashMap<String, Double> hashMapFieldForTest;<br/>
     * public ArrayList<String> arrayListFieldForTest;<br/>
     * public String stringFieldForTest;<br/>
     * public Integer integerTest;<br/>
     * public short shortTest;<br/>
     * public int intTest;<br/>
     * <br/>
     * 则将返回：<br/>
     * FieldName: hashMapFieldForTest<br/>
     * BasicType: java.util.HashMap
     * GenericTypes:
     * java.lang.String
     * java.lang.Double
     * <br/>
     * FieldName: arrayListFieldForTest<br/>
     * BasicType: java.util.ArrayList
     * GenericTypes:
     * java.lang.String
     * <br/>
     * FieldName: stringFieldForTest<br/>
     * BasicType: java.lang.String
     * <br/>
     * FieldName: integerTest<br/>
     * BasicType: java.lang.Integer
     * <br/>
     * FieldName: shortTest<br/>
     * BasicType: short
     * <br/>
     * FieldName: intTest<br/>
     * BasicType: int
     */
    public static ArrayList<FieldInfo> getFieldInfo(Class<? extends Object> clss) {
        ArrayList<FieldInfo> fieldInfos = new ArrayList<FieldInfo>();
        // 先获得全部属性
        Field[] fields = clss.getFields(); // getDeclaredFields()方法可以访问private字段,但不能访问基类的字段
        // A class with no public fields gives null, not an empty list.
        if (fields != null && fields.length >= 1) {
            fieldInfos = new ArrayList<FieldInfo>();
            for (Field bean : fields) {
                fieldInfos.add(getFieldInfo(bean));
            }
            return fieldInfos;
        }
        return null; // 当没有任何属性时，返回null。
    }

    /**
     * 把一个Type转换为描述字符串
     */
    private static String getTypeString(Type type) {
        // Class.toString starts interfaces with "interface " rather than "class ", so that prefix
        // is kept.
        String typeString = type.toString();

        if (typeString == null || "".equals(typeString)) {
            typeString = "";
        } else {
            if (typeString.startsWith("class ")) { // 去掉string描述中的class冗余字眼
                // The 6 is the length of "class " including its trailing space.
                typeString = typeString.substring(6);
            }
        }
        return typeString;
    }

    public static void main(String[] args) {
        testGetFieldInfos();
    }

    private static void testGetFieldInfos() {
        // This class declares six public fields, so the list here is never null.
        ArrayList<FieldInfo> fieldInfos = GenericUtil.getFieldInfo(GenericUtil.class);
        for (int i = 0; i < fieldInfos.size(); i++) {
            System.out.println(fieldInfos.get(i).toString());
            System.out.println("-------------------");
        }
    }

    /**
     * 属性综合信息类<br/>
     */
    public static class FieldInfo {

        public Field field; // 对应的field引用，以方便操作field。
        public String fieldName; // 属性名
        public String basicType; // class名
        public String[] genericTypes; // 当basicType为集合类型时，这个参数用来指定集合中的各个元素的类型。此属性可以为null。

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // The GenericType header is written even when genericTypes is null, and then nothing
            // follows it.
            sb.append("FieldName: ").append(fieldName).append("\nbasicType: ").append(basicType).append("\nGenericType: \n");

            if (genericTypes != null) {
                for (int i = 0, len = genericTypes.length; i < len; i++) {
                    sb.append("    <" + genericTypes[i] + ">").append("\n");
                }
            }
            return sb.toString();
        }

    }

}
