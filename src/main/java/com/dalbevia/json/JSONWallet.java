/*
 * Converts a share-of-wallet response into ModelWallet rows, one per element of the wallet array.
 * Each row combines the root's summary fields (totals, scores, performance, dates) with the
 * element's Rating and Month. A non-"1" result code returns a single model carrying the code and
 * message. A successful response with an empty array returns an empty list, so callers cannot read
 * the result code from it.
 */
package com.dalbevia.json;

import com.dalbevia.common.ConstantsEnum;
import com.dalbevia.common.ConstantsMethod;
import com.dalbevia.model.ModelWallet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONWallet {

	private static final String GetShareOfWalletArray = "GetShareOfWallet";
	private static final String GetShareOfWalletforChainManager = "GetShareOfWalletforChainManager";

	private static final String ResultCode = "ResultCode";
	private static final String ResponseMessage = "ResponseMessage";

	private static final String LastUpdated = "LastUpdated";
	private static final String TotalEntry = "TotalEntry";
	private static final String AverageScore = "AverageScore";
	private static final String IndustryScore = "IndustryScore";
	private static final String Performance = "Performance";
	private static final String FromDate = "FromDate";
	private static final String ToDate = "ToDate";
	private static final String FromDateString ="FromDateString";
	private static final String ToDateString = "ToDateString";
	private static final String Rating = "Rating";
	private static final String Month = "Month";
	private static final String LastUpdatedString = "LastUpdatedString";

	/**
	 * An empty ischainManager reads the GetShareOfWallet array, and anything else reads the
	 * chain-manager array. Missing keys throw JSONException.
	 */
	public static ArrayList<ModelWallet> parser(String response,
			String ischainManager) throws JSONException {

		JSONObject root = new JSONObject(response);
		ArrayList<ModelWallet> modelList = null;

		if (root != null) {

			String resultcode = root.getString(ResultCode);

			ModelWallet model = new ModelWallet();
			modelList = new ArrayList<ModelWallet>();

			model.setResponseMessage(root
					.getString(ResponseMessage));
			model.setResultCode(resultcode);

			if (resultcode.equals("1")) {

				JSONArray jsonArray = root
						.getJSONArray(ischainManager.length() == 0?GetShareOfWalletArray
								:GetShareOfWalletforChainManager);

				if(jsonArray.length()<=0){
					return modelList;
				}

				for (int i = 0; i < jsonArray.length(); i++) {

					model.setResponseMessage(root
							.getString(ResponseMessage));
					model.setResultCode(resultcode);
					
					// LastUpdatedString is formatted only when LastUpdated is present and is not
					// the text "null"; otherwise the row's last-updated text stays unset. A
					// missing LastUpdated key still throws JSONException.
					if(root.getString(LastUpdated) !=null && ! root.getString(LastUpdated).equals("null")){
					model.setLastUpdatedString(ConstantsMethod.getDateTimeDisplay(root.getString(LastUpdatedString)
							.toString(), ConstantsEnum.PATTERN.toString()));
					}
					model.setTotalEntry(root.getString(TotalEntry));
					model.setAverageScore(root.getString(AverageScore));
					model.setIndustryScore(root.getString(IndustryScore));
					model.setPerformance(root.getString(Performance));
					// FromDateString is stored exactly as received, while ToDateString is
					// reformatted with PATTERN, so the two ends of the range may differ in format.
					model.setFromDateString(root.getString(FromDateString));
					model.setToDateString(ConstantsMethod.getDateTimeDisplay(root.getString(ToDateString).toString(), ConstantsEnum.PATTERN.toString()));
					

					JSONObject childJson = jsonArray.getJSONObject(i);

					model.setRating(childJson.getString(Rating));
					model.setMonth(childJson.getString(Month));
					
					// A fresh model follows each add, so every row is a separate object.
					modelList.add(model);
					model = new ModelWallet();

				}
			} else {
				modelList.add(model);
				return modelList;
			}
		}
		modelList.trimToSize();
		return modelList;
	}

}
