/*
 * Parses a profile response into a list that holds exactly one ModelProfile. The result code and
 * message are always set. When the code is "1", the owner, restaurant, manager contact, message
 * text and picture fields are copied as well, with any value equal to the text null, ignoring
 * case, replaced by an empty string. A non-"1" code returns the list with only the status fields
 * set.
 */
package com.dalbevia.json;

import com.dalbevia.model.ModelProfile;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONGetProfile {

	private static final String ResponseMessage = "ResponseMessage";
	private static final String ResultCode = "ResultCode";

	/**
	 * Profile keys; each must be present when the code is "1", since getString throws
	 * JSONException on a missing key even for fields that end up blank.
	 */
	private static final String Name = "Name";
	private static final String RestaurantName = "RestaurantName";
	private static final String Establishment = "Establishment";
	private static final String Email = "Email";
	private static final String GeographicalLocation = "GeographicalLocation";
	private static final String EmailforReport = "EmailforReport";
	private static final String UniqueKeyword = "UniqueKeyword";
	private static final String Manager1Name = "Manager1Name";
	private static final String Manager1Mobile = "Manager1Mobile";
	private static final String Manager2Name = "Manager2Name";
	private static final String Manager2Mobile = "Manager2Mobile";
	private static final String Manager3Name = "Manager3Name";
	private static final String Manager3Mobile = "Manager3Mobile";
	private static final String Manager4Name = "Manager4Name";
	private static final String Manager4Mobile = "Manager4Mobile";
	private static final String ThanksMsg = "ThanksMsg";
	private static final String AutoResponseMsg = "AutoResponseMsg";
	private static final String ProfilePictureUrl = "ProfilePictureUrl";
	private static final String RedAlertNumber = "RedAlertNumber";

	public static ArrayList<ModelProfile> parser(String strJSON)
			throws JSONException {

		JSONObject jsonMainNode = new JSONObject(strJSON);

		ArrayList<ModelProfile> jsonListArray = null;
		if (jsonMainNode != null) {

			String resultCode = jsonMainNode.getString(ResultCode);
			ModelProfile modelProfile = new ModelProfile();
			jsonListArray = new ArrayList<ModelProfile>();

			modelProfile.setResultCode(resultCode);
			modelProfile.setResponseMessage(jsonMainNode
					.getString(ResponseMessage));

			// For example a code of "0" returns early, leaving every profile field other than code
			// and message unset.
			if (!resultCode.equals("1")) {

				jsonListArray.add(modelProfile);
				return jsonListArray;
			}

			// Repeats the status assignment made above with the same values, so it does not change
			// the result.
			modelProfile.setResultCode(resultCode);
			modelProfile.setResponseMessage(jsonMainNode
					.getString(ResponseMessage));

			// Pattern for each optional field: "null", "NULL" or "Null" becomes "", while any
			// other value, including an empty string, is kept as received. Each key is read twice,
			// once for the test and once for the value.
			modelProfile
					.setName((jsonMainNode.getString(Name).equalsIgnoreCase("null")) ? ""
							: jsonMainNode.getString(Name));
			modelProfile
					.setRestaurantName((jsonMainNode.getString(RestaurantName)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(RestaurantName));

			modelProfile
					.setEstablishment((jsonMainNode.getString(Establishment)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(Establishment));

			// Email is copied without the null-text check, so a value of "null" is stored as that
			// text.
			modelProfile.setEmail((jsonMainNode.getString(Email)));

			modelProfile
					.setGeographicalLocation((jsonMainNode.getString(
							GeographicalLocation).equalsIgnoreCase("null")) ? ""
							: jsonMainNode.getString(GeographicalLocation));
			modelProfile
					.setEmailforReport((jsonMainNode.getString(EmailforReport)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(EmailforReport));
			modelProfile
					.setUniqueKeyword((jsonMainNode.getString(UniqueKeyword)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(UniqueKeyword));
			modelProfile
					.setManager1Name((jsonMainNode.getString(Manager1Name)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(Manager1Name));
			// Manager slots 1 to 4 are handled independently; a blank name in one slot does not
			// clear the matching mobile.
			modelProfile.setManager1Mobile(((jsonMainNode
					.getString(Manager1Mobile).equalsIgnoreCase("null")) ? ""
					: jsonMainNode.getString(Manager1Mobile)));
			modelProfile
					.setManager2Name((jsonMainNode.getString(Manager2Name)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(Manager2Name));
			modelProfile.setManager2Mobile((jsonMainNode
					.getString(Manager2Mobile).equalsIgnoreCase("null")) ? ""
					: jsonMainNode.getString(Manager2Mobile));
			modelProfile
					.setManager3Name((jsonMainNode.getString(Manager3Name)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(Manager3Name));
			modelProfile.setManager3Mobile((jsonMainNode
					.getString(Manager3Mobile).equalsIgnoreCase("null")) ? ""
					: jsonMainNode.getString(Manager3Mobile));
			modelProfile
					.setManager4Name((jsonMainNode.getString(Manager4Name)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(Manager4Name));
			modelProfile.setManager4Mobile((jsonMainNode
					.getString(Manager4Mobile).equalsIgnoreCase("null")) ? ""
					: jsonMainNode.getString(Manager4Mobile));
			modelProfile.setThanksMsg((jsonMainNode.getString(ThanksMsg)
					.equalsIgnoreCase("null")) ? "" : jsonMainNode
					.getString(ThanksMsg));
			modelProfile
					.setAutoResponseMsg((jsonMainNode.getString(AutoResponseMsg)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(AutoResponseMsg));
			modelProfile
					.setProfilePictureUrl((jsonMainNode
							.getString(ProfilePictureUrl)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(ProfilePictureUrl));
			// RedAlertNumber stays text after the null check; no number parsing happens here.
			modelProfile
					.setRedAlertNumber((jsonMainNode.getString(RedAlertNumber)
							.equalsIgnoreCase("null")) ? "" : jsonMainNode
							.getString(RedAlertNumber));
			jsonListArray.add(modelProfile);

		}
		// Shrinks the backing array to the single element the list holds on both paths.
		jsonListArray.trimToSize();

		return jsonListArray;
	}
}
