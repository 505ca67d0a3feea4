/*
 * Reports the fixed code 174: getCode always returns it, so isCode174 is true, the other two
 * checks are false, and getCodeString gives "174".
 */
package com.zentafen.matchlocal.analytics;

public class StatusCodes   {

    public static boolean isCode174(){
        return getCode() == 174;
    }

    public static boolean isCode126(){
        return getCode() == 126;
    }

    public static boolean isCode180(){
        return getCode() == 180;
    }

    public static String getCodeString(){
        return String.valueOf(getCode());
    }

    public static int getCode(){
        return 174;
    }

}
