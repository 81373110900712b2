/*
 * Maps the stored "TextSize" preference level (read through SharedPreferencesUtils, default 1) to
 * font sizes; each method scales a different base size for levels 0, 1 and 2, and each call reads
 * the preference afresh.
 */
package com.example.boya.importproject.util;

import android.content.Context;

public class TextSizeUtils {

    public static float getNormalSize(Context context){
        int size = SharedPreferencesUtils.getinstance(context).getIntValue("TextSize",1);
        // Level 0 and any unlisted level fall to the default, so this returns only 16, 18 or 20.
        switch (size){
            case 1:
                return 18;
            case 2:
                return 20;
            default:
                return 16;
        }
    }

    public static float getFourteenSize(Context context){
        int size = SharedPreferencesUtils.getinstance(context).getIntValue("TextSize",1);
        // Level 2 and unknown levels both give 16, the same as the largest listed value.
        switch (size){
            case 0:
                return 12;
            case 1:
                return 14;
            default:
                return 16;
        }
    }

    public static float getSixteenSize(Context context){
        int size = SharedPreferencesUtils.getinstance(context).getIntValue("TextSize",1);
        switch (size){
            case 0:
                return 14;
            case 2:
                return 18;
            default:
                return 16;
        }
    }

    public static float getTwentySize(Context context){
        int size = SharedPreferencesUtils.getinstance(context).getIntValue("TextSize",1);
        // Any level outside 0 to 2 yields 16, below even level 0's 18.
        switch (size){
            case 0:
                return 18;
            case 1:
                return 20;
            case 2:
                return 22;
            default:
                return 16;
        }
    }
}
