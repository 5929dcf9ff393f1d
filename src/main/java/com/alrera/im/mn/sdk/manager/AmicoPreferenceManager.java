/*
 * Wraps the private SharedPreferences file currentUser behind a static singleton that stores an
 * invite flag and a username-password pair. init(context) must run before getInstance, because the
 * static context used to build the fallback instance is set only inside the constructor.
 */
package com.alrera.im.mn.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AmicoPreferenceManager {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static AmicoPreferenceManager preferenceManager;
    private static Context context;
    private AmicoPreferenceManager(Context context){
       AmicoPreferenceManager.context = context ;
        sharedPreferences = context.getSharedPreferences("currentUser", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    /**
     * Each call builds a new instance, replacing the shared preferences and editor.
     */
    public synchronized static void init( Context context ){
        preferenceManager = new AmicoPreferenceManager(context);
    }

    public synchronized static AmicoPreferenceManager getInstance(){
        if ( preferenceManager == null){
            preferenceManager = new AmicoPreferenceManager( context );
        }
        return preferenceManager;
    }


    public void setHasInvite( boolean hasInvite ){
        editor.putBoolean("hasInvite",hasInvite);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }

    public boolean isHasInvite(){
        return sharedPreferences.getBoolean("hasInvite",false);
    }

    public void setUser(String user,String pwd ){
        editor.putString("username",user);
        editor.putString("password",pwd);
        editor.commit();
    }

    public Map<String,String> getUser(){
        String userName = sharedPreferences.getString("username",null);
        String pwd = sharedPreferences.getString("password",null);

        // The pair is returned only when both values are non-empty, under the keys userName and
        // pwd; otherwise the result is null.
        if( !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) ){
            Map<String,String> map = new HashMap<>();
            map.put("userName",userName);
            map.put("pwd",pwd);
            return map;
        }
        return null;
    }
}
