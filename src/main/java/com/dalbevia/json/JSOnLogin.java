/*
 * Parses a login reply into a ModelResponse. The message and result code are set first. Only when
 * the code is "1" does it read the user details, logo, extension, chain-manager flag and the
 * establishment list. On any other code those fields are left at whatever ModelResponse holds by
 * default. A missing key in the success branch throws JSONException.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelEstablishIDValue;
import com.dalbevia.model.ModelResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSOnLogin {

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";
	private static final String UserId = "UserId";
	private static final String Name = "Name";
	private static final String EmailAddress = "EmailAddress";
	private static final String MobileNo = "MobileNo";
	private static final String logoImage = "logoImage";
	private static final String Extension = "Extension";
	private static final String IsChainManager = "IsChainManager";
	private static final String EstablishmentsArray = "EstablishmentsArray";
	private static final String EstablishmentsID = "Id";
	/**
	 * Both name constants hold "Name". This one is read from each establishment entry, the other
	 * from the top-level object.
	 */
	private static final String EstablishmentName = "Name";

	public static ModelResponse parser(String jsonString) throws JSONException {
		JSONObject jObj = new JSONObject(jsonString);
		ModelResponse mdlresponse = new ModelResponse();
		mdlresponse.setResponseMessage(jObj.getString(ResponseMessage));
		mdlresponse.setResultCode(jObj.getString(ResultCode));

		if (jObj.getString(ResultCode).equals("1")) {
			mdlresponse.setUserId(jObj.getString(UserId));
			mdlresponse.setName(jObj.getString(Name));
			mdlresponse.setEmailAddress(jObj.getString(EmailAddress));
			mdlresponse.setMobileNo(jObj.getString(MobileNo));
			jObj.getString(logoImage).toString().replace(",", "");
			mdlresponse.setLogoImage(jObj.getString(logoImage));
			mdlresponse.setExtension(jObj.getString(Extension));
			mdlresponse.setIsChainManager(jObj.getString(IsChainManager));
			JSONArray jArrayEstablishMent = jObj
					.getJSONArray(EstablishmentsArray);

			// Builds one ModelEstablishIDValue per array element, in array order. An empty array
			// yields an empty list, not null.
			ArrayList<ModelEstablishIDValue> lstEstablishMent = new ArrayList<ModelEstablishIDValue>();
			for (int i = 0; i < jArrayEstablishMent.length(); i++) {
				JSONObject jObject = jArrayEstablishMent.getJSONObject(i);
				ModelEstablishIDValue mdlEst = new ModelEstablishIDValue();
				mdlEst.setEstablismentId(jObject.getString(EstablishmentsID));
				mdlEst.setEstablismentName(jObject
						.getString(EstablishmentName));
				lstEstablishMent.add(mdlEst);
			}
			// trimToSize only shrinks the backing capacity; the list contents stay the same.
			lstEstablishMent.trimToSize();
			mdlresponse.setLstEstablishMent(lstEstablishMent);

			return mdlresponse;

		}
		return mdlresponse;
	}
}
