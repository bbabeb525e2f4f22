/*
 * Keeps small launch state in a private SharedPreferences file: per-key first-run flags, and the
 * role creation time as a string of seconds. isMasFR returns true once per key and then flips it;
 * the creation time pair stores and reads the stored seconds.
 */
package com.privovo.ddm;

import android.content.Context;
import android.content.SharedPreferences;

public  class MasPreferences {
    private final String PREF_FILE_NAME = "com.privovo.mas.pref";
    private SharedPreferences sharedPreferences;

    public MasPreferences(Context applicationContext){
        sharedPreferences = applicationContext.getApplicationContext().getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);

    }

    /**
     * A missing key counts as a first run, so the first call returns true and writes false, and
     * every later call returns false; apply saves the change asynchronously.
     */
    public boolean isMasFR(String key) {
        boolean fr = sharedPreferences.getBoolean(key,true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!fr) {
            return false;
        } else {
            editor.putBoolean(key, false);
            editor.apply();
            return true;
        }
    }
    public void setCreateTime(String timestampS){
        sharedPreferences.edit().putString("createTime",timestampS).apply();
    }

    public String getCreateTime(){
        return sharedPreferences.getString("createTime","0000000000");
    }
}
