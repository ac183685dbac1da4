/*
 * Holds string keys and values shared across screens; CategorieActivity puts From set to CATEGORIE
 * into the intent it starts.
 */
package com.talvobex.constant;

public class Constant {
	public static class MainActivity
	{
		public static final int counter=1;
		public static final String From="from";
		public static final String MY_QUOTE="MyQuote";
		public static final String CATEGORIE="Categorie";
		public static final String NOTIFICATION_COUNTER="NotificationCounter";
		public static final String START_NOTIFICATION="StartNotification";
		public static final String NOTIFICATION_PER_DAY="NotificationPerDay";
		public static final String PARAMATER="Pramater";
	}
}
