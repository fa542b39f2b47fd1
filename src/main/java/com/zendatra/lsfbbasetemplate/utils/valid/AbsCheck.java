/*
 * Base for string validators: subclasses implement test, and check turns any exception from it
 * into false. rextest requires the whole string to match, not just a part of it.
 */
package com.zendatra.lsfbbasetemplate.utils.valid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbsCheck {

    public boolean check(String content){
        boolean is = false;
        try {
            is = test(content);
        } catch (Exception e) {
        }
        return is;
    }
    public abstract boolean test(String content);

    public boolean rextest(String regx, String content) {
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(content);
        boolean b = m.matches();
        return b;
    }

}
