/*
 * Lazily created singleton that passes each read and write straight to TypeImageConfig, holding no
 * values of its own, so every call must supply a context.
 */
package com.cydatra.android.community.manager;

import android.content.Context;

public class TypeImageManager {
	
	private static TypeImageManager instance;
	
	private TypeImageManager(Context context){}
	
	public synchronized static TypeImageManager getInstance(Context context){
		if(instance == null){
			instance = new TypeImageManager(context);
		}
		
		return instance;
	}
	
	public String getTypeImage(String key, Context context){
		return TypeImageConfig.getTypeImage(context, key);
	}
	
	/**
	 * Same argument order as TypeImageConfig.saveTypeImage: key, value, context.
	 */
	public void saveTypeImage(String key, String value, Context context){
		TypeImageConfig.saveTypeImage(key, value, context);
	}
}
