package com.talvobex.hamdolillah.adapter;

/**
 * One row of the app list: the app's image resource id, name, description and store link.
 */
public class MyAppListItem {

	/**
	 * All fields start as 0 or null until a setter runs; appImage holds a drawable resource id.
	 */
	int appImage;
	String appName;
	String appDescription;
	String appLink;

	public int getAppImage() {
		return appImage;
	}

	public void setAppImage(int appImage) {
		this.appImage = appImage;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDescription() {
		return appDescription;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}
}
