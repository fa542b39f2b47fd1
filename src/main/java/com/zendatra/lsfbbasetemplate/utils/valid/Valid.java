/*
 * Validation helpers for TextView input: static checks for phone format and non-empty text that
 * return false for a null view, a per-instance map pairing views with AbsCheck validators, and a
 * shared double-click guard.
 */
package com.zendatra.lsfbbasetemplate.utils.valid;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class Valid {
    /**
     * Optional '+', two digits and '-' prefix, then eleven digits starting with 1: "13812345678"
     * and "+86-13812345678" both match.
     */
    static final String PHONE_REGEX = "^(\\+?\\d{2}-?)?(1[0-9])\\d{9}$";


    private Map<TextView, AbsCheck> viewMap;

    private static long lastClickTime;
    /**
     * lastClickTime is static, so one 500 ms window covers all callers, and rejected calls leave
     * it unchanged. If a call at time T is accepted, calls at T+300 and T+600 return true and then
     * false.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public Valid(){
        viewMap = new HashMap<>();
    }

    /**
     * A view added twice keeps only its latest checker.
     */
    public void add(TextView textView,AbsCheck absCheck){
        viewMap.put(textView,absCheck);
    }

    public boolean check(){
        Iterator<Map.Entry<TextView,AbsCheck>> it=viewMap.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<TextView,AbsCheck> entry = it.next();

        }

        return false;
    }

    public boolean test(AbsCheck absCheck,TextView textView){
        return absCheck.check(textView.getText().toString());
    }



    public static boolean phone(TextView textView) {

        boolean is = false;
        try {
            enforceViewNotNull(textView);
            is = Pattern.compile(PHONE_REGEX).matcher(textView.getText()).matches();
        } catch (Exception e) {
        }
        return is;
    }

    public static boolean noNull(TextView textView){
        boolean is = false;
        try {
            enforceViewNotNull(textView);
            if (!textView.getText().toString().isEmpty() && !textView.getText().equals("")){
                is = true;
            }
        } catch (Exception e) {
        }
        return is;
    }


    private static void enforceViewNotNull(TextView view) {
        if (view == null) {
            throw new IllegalArgumentException("校验的View不能为空(Target view cannot be null)");
        }
    }

}
