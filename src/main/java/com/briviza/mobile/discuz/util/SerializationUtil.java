/*
 * Writes one object to a file with Java serialization and reads it back. Every checked failure,
 * such as a missing file, an unknown class or an object that is not Serializable, becomes a
 * RuntimeException that carries the original exception as its cause.
 */
package com.briviza.mobile.discuz.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializationUtil {

    public static Object readObject(String filePath) {
        ObjectInputStream objReader = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(filePath);
            objReader=new ObjectInputStream(fileIn);
            // Returns whatever object the file holds, and the caller casts it. A type other than
            // the one expected shows up only at that cast.
            Object object = objReader.readObject();
            objReader.close();
            return object;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("ClassNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            // Runs on both paths, so the stream is closed even when reading throws, or the file
            // when its header cannot be read. A failure while closing replaces any exception
            // already in flight.
            if (objReader != null) {
                try {
                    objReader.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            } else if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }

    public static void writeObject(String filePath, Object object) {
        ObjectOutputStream objectOut = null;
        FileOutputStream fileOut = null;
        try {
            // Opening the output stream truncates any existing file at the path before the object
            // is written.
            fileOut = new FileOutputStream(filePath);
            // The ObjectOutputStream constructor writes the stream header. If that throws,
            // objectOut stays null and the finally block closes the file stream directly.
            objectOut = new ObjectOutputStream(fileOut);
            objectOut.writeObject(object);
            objectOut.close();
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            // Closing the object stream also closes the file stream beneath it, so only one of the
            // two is closed here.
            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            } else if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    throw new RuntimeException("IOException occurred. ", e);
                }
            }
        }
    }
}
