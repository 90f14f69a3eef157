/*
 * Converts objects to Base64 text using Java object serialization, and back, so they can be kept
 * as strings; LoginManager stores its LoginInfo this way. Both directions use Base64.DEFAULT, so
 * strings from serialize decode here.
 */
package com.zenroto.winefoodcloud.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 序列化反序列化工具类
 */
public class SerializeUtils {

    /**
     * 序列化
     */
    public static String serialize(Object object) throws IOException {
        // Null becomes the empty string, which deserialize turns back into null.
        if (object == null) return "";
        String serStr = "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // Base64.DEFAULT inserts line breaks in long output, and decoding with the same flag
        // accepts them.
        serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        objectOutputStream.close();
        return serStr;
    }

    /**
     * 反序列化
     */
    public static Object deserialize(String str) throws IOException {
        // Malformed Base64 makes decode throw an unchecked IllegalArgumentException, which reaches
        // the caller.
        byte[] descodeBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(descodeBytes);
        if ( byteArrayInputStream.available() == 0) return null;
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object obj = null;
        try {
            // A missing class or corrupt object data is printed and gives null. A bad stream
            // header has already thrown IOException from the ObjectInputStream constructor.
            obj = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
