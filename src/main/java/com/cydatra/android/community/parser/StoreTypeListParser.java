/*
 * Parses the "types" array of a response into StoreType entries that carry only an id and a name.
 * The instance parse first passes the raw response to CommunityConfig.setLastCommunity and saves
 * the config, then parses. The text is therefore stored even when it is malformed or holds no
 * types.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.manager.CommunityConfig;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.ParseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreTypeListParser implements ResponseParser {

    /**
     * Parses the "types" array of the response; returns null when it is missing or the response is invalid.
     */
    public static List<StoreType> parseTypes(String responseContent){
        List<StoreType> typeList = null;
        // Any exception, including malformed JSON or a null element in the array, is caught. The
        // method then returns whatever typeList held at that moment: null if the failure came
        // before the list was created, or a partial list otherwise.
        try{
            JSONObject root = new JSONObject(responseContent);
            JSONObject data = root.optJSONObject("data");
            if(CommonUtils.isEmpty(data)){
                return null;
            }
            JSONArray types = data.optJSONArray("types");
            if(!CommonUtils.isEmpty(types)){
                typeList = new ArrayList<StoreType>();
                for(int i = 0; i < types.length(); i++){
                    JSONObject elem = types.optJSONObject(i);
                    int typeId = elem.optInt("typeId");
                    String typeName = elem.optString("typeName");
                    StoreType type = new StoreType();
                    type.setTypeId(typeId);
                    type.setTypeName(typeName);
                    typeList.add(type);
                }
            }
        }catch(Exception e){
        }
        return typeList;
    }

	@Override
	public ParseResult parse(Context context, String responseContent) {
		CommunityConfig config = CommunityConfig.getInstance(context);
		config.setLastCommunity(responseContent);
		config.save(context);
		List<StoreType> types = StoreTypeListParser.parseTypes(responseContent);		
		return new ParseResult(1, types);
	}

}
