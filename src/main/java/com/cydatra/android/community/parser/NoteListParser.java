/*
 * Reads the notes array from the response's data object, wraps each entry's note text in a Note,
 * and returns the list in an IndexedValue.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model2.Note;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteListParser implements ResponseParser {
	
	@Override
	public IndexedValue parse(Context context, String body) throws JSONException {
		
		JSONObject rootJson = new JSONObject(body);
		
		JSONObject dataJson = rootJson.optJSONObject("data"); // 数据对象
		
		if(CommonUtils.isEmpty(dataJson)){
			return new IndexedValue(1, null);
		}else{
			
			JSONArray array = dataJson.optJSONArray("notes");
			
			// Stays null unless notes has entries, so both an empty data object and an empty notes
			// array give a null result.
			List<Note> sortables = null;
			
			if(!CommonUtils.isEmpty(array)){
				
				sortables = new ArrayList<Note>();
				for(int i=0; i<array.length(); i++){
					
					JSONObject json = array.optJSONObject(i);
					
					// A missing note key gives an empty string, so the Note is still added.
					String label = json.optString("note");
					
					Note sortable = new Note();
					sortable.setText(label);
					
					sortables.add(sortable);
				}
			}
			
			return new IndexedValue(1, sortables);
		}
	}
}
