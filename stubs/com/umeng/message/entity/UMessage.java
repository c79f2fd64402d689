// Stand-in for Umeng push (com.umeng.message), not served here: a pushed message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    /** The message's custom key/value pairs. */
    public Map<String, String> extra = new HashMap<>();
}
