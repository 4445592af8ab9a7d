/*
 * Serializable holder for identity-verification input: a name, an id number, three image Files and
 * a class id. toString prints every field, including the Files.
 */
package com.rallevik.maritimelogistics.domain;

import java.io.File;
import java.io.Serializable;

public class AuthMsgInfo implements Serializable {
    public String personalName, personalId;
    public File headFile, idFile, scIdFile;
    public String classOneId;

    @Override
    public String toString() {
        return "AuthMsgInfo{" +
                "personalName='" + personalName + '\'' +
                ", personalId='" + personalId + '\'' +
                ", headFile=" + headFile +
                ", idFile=" + idFile +
                ", scIdFile=" + scIdFile +
                ", classOneId='" + classOneId + '\'' +
                '}';
    }
}
