package com.talvobex.constant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper around the "Hamdolillah" preferences file. Each instance holds one editor, and every
 * setter commits right away.
 */
public class HamdolillahSharedPref {
	 private SharedPreferences pref;  
	    private SharedPreferences.Editor editor;
		private static final String PREFER_NAME = "Hamdolillah";
		private static final String IS_USER_LOGIN = "IsUserLoggedIn";
		 private static final String NOTIFICATION_PER_DAY = "NotificationPerDay";
		 private static final String NOTIFICATION_COUNTER = "NotificationCounter";
		 private static final String START_NOTIFICATION = "StartNotification";

		// Context
	    private Context _context;  
	      
	    // Shared pref mode  
	    int PRIVATE_MODE = Context.MODE_PRIVATE; 
		

		/**
		 * The editor is created once here and reused by all setters. Lint is suppressed because
		 * the commit happens in the setters, not here.
		 */
		@SuppressLint("CommitPrefEdits")
		public HamdolillahSharedPref(Context _context) {
		
			// Shared Preferences  
	        this._context = _context;  
	        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);  
	        editor = pref.edit();  
			
		}
	
		
		
	     /**
	      * Stores the number of notifications per day
          * @param notificationPerDay
	      */
    	public void setNotificationPerDay(String notificationPerDay) {
    		
    		editor.putString(NOTIFICATION_PER_DAY,notificationPerDay);
    		// commit() writes synchronously and blocks the caller until the value is saved.
    		editor.commit();
    		
    	} 
    	
    	 /**
	      * Stores the notification counter
         * @param notificationCount
	      */
		 public void setNotificationCount(int notificationCount) {
	 		
	 		editor.putInt(NOTIFICATION_COUNTER,notificationCount);
	 		editor.commit();
	 		
	 	}
		 
		 /** Stores whether notifications are started **/
	    public void setStartNotificationt(boolean startNotification) {  
	        editor.putBoolean(START_NOTIFICATION, startNotification);  
	        editor.commit();  
	    } 

	
		
		
	    
	    
		/**Get the boolean value from the Shared Preferneces*/
		 
	    public boolean getBoolean(String sessionKey) {  
	        // Returns false when the key has never been stored.
	        return pref.getBoolean(sessionKey,false);  
	    } 
	    
	    /** Returns the session value stored in Shared Prefernece */
		 
	    public String getSessionValue(String sessionKey) {  
	        // Returns null when the key has never been stored, so callers must handle null.
	        return pref.getString(sessionKey, null);  
	    }  

}
