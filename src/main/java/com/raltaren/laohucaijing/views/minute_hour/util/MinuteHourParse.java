/*
 * Builds an intraday price series and a matching time list from a JSON response, a TimelineBean or
 * a string form. Each parseDatas clears the two shared lists, fills them with time and price
 * points, sets each point's percent change against basePrice, and then computes a running total
 * and cumulative average price per point. Averages are truncated to an int unless the tag is
 * "HG_NI", which instead rounds to two decimals through MinuteHourLineUtils.round. All public
 * methods lock the instance, but the getters hand out the live lists, so a reader sees later
 * parses replace their contents.
 */
package com.raltaren.laohucaijing.views.minute_hour.util;

import android.text.TextUtils;

import com.raltaren.laohucaijing.views.minute_hour.entity.MinuteHourBean;
import com.raltaren.laohucaijing.views.minute_hour.entity.TimelineBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MinuteHourParse {
	
	/**
	 * 分时线数据列表
	 */
	private ArrayList<MinuteHourBean> mDataList = new ArrayList<MinuteHourBean>();

	/**
	 * 分时线时间列表
	 */
	private ArrayList<String> mDateList = new ArrayList<String>();


	/**
	 * Returns the list itself, not a copy; the lock covers only the fetch, not later reads by the
	 * caller.
	 */
	public synchronized ArrayList<MinuteHourBean> getmDataList() {
		return mDataList;
	}

	public synchronized ArrayList<String> getmDateList() {
		return mDateList;
	}

	
	
	/**
	 * Parses a JSON response; any exception is swallowed, so a failure midway leaves the lists
	 * partly filled.
	 */
	public synchronized void parseDatas(JSONObject dataSet,String tag,String basePrice){
		
		try {
		
			// Only a "code" of "200" clears and refills the lists; any other code keeps the
			// previous data.
			if(dataSet.getString("code").equals("200")){
				
				mDataList.clear();
				mDateList.clear();
				
				JSONObject dataJson = (JSONObject) dataSet.get("result");
				JSONArray timeJosn = dataJson.getJSONArray("dateList");
// Dates are read from last to first, so mDateList holds dateList reversed.
for(int i=(timeJosn.length()-1);i>=0;i--){//外盘上下颠倒

					String timeStr = timeJosn.getString(i);

					mDateList.add(timeStr);

				}

				JSONArray json = dataJson.getJSONArray("dataList");
               for(int j=(json.length()-1);j>=0;j--){
					MinuteHourBean model = new MinuteHourBean();

					model.price = json.getString(j);
					// With n prices, j runs from n-1 down and this index runs 0, 1, 2, pairing
					// each reversed price with the reversed date at the same position; a dateList
					// shorter than dataList throws and ends the parse.
					model.time = mDateList.get(json.length()-1-j);
					// Fraction of change from the base price: base 100, price 103 gives 0.03; a
					// non-numeric basePrice throws and stops the parse.
					model.percent = (model.getPrice() - Double.parseDouble(basePrice)) / Double.parseDouble(basePrice);

					mDataList.add(model);
				}

				for(int i=0;i<mDataList.size();i++){
					
					MinuteHourBean model = mDataList.get(i);

					/**
					 * 分时均线
					 */
					if(i != 0){
						// Each point's total adds its price to the previous total: prices 10, 12,
						// 14 give totals 10, 22, 36 and averages 10, 11, 12.
						model.total = model.getPrice() + mDataList.get(i-1).total;
						
						if(TextUtils.isEmpty(tag) || !TextUtils.equals("HG_NI", tag)){
							// The int cast truncates: a total of 21 over 2 points gives 10.5,
							// stored as 10.
							model.average = (int)(model.total / (i+1)); 
						}else{
							
							// For "HG_NI" the average keeps two decimals, so 21 over 2 stays 10.5.
							model.average = MinuteHourLineUtils.round((model.total / (i+1)), 2);

						}
					}else {
						
						model.total = model.getPrice();

						if(TextUtils.isEmpty(tag) || !TextUtils.equals("HG_NI", tag)){
							model.average = (int)(model.total / (i+1));
						}else{
							
							model.average = MinuteHourLineUtils.round((model.total / (i+1)), 2);

						}
					}
					
				}	
				
			}
			
		} catch (Exception e) {}
		
	}


	/**
	 * Both lists are cleared first, so null or empty input leaves them empty rather than stale.
	 */
	public synchronized void parseDatas(TimelineBean dataSet,String tag,String basePrice){
		mDataList.clear();
		mDateList.clear();
		if(dataSet == null || dataSet.getArraydata() == null || dataSet.getArraydata().size() <= 0 ){

			return;
		}
		List<List<String>> arraydata = dataSet.getArraydata();

		for (List<String> list:arraydata){
			// Rows of 2 or 3 items give a time at index 0 and a price at index 1; 1-item rows add
			// only a time, so mDateList can be longer than mDataList and their indices need not
			// match; other sizes are skipped.
			if(list.size()==2||list.size()==3){
				mDateList.add(list.get(0));

				MinuteHourBean model = new MinuteHourBean();

				model.price = list.get(1);
				model.time = list.get(0);
				// Unlike the JSON form, no exception is caught here, so a non-numeric basePrice or
				// price reaches the caller.
				model.percent = (model.getPrice() - Double.parseDouble(basePrice)) / Double.parseDouble(basePrice);

				mDataList.add(model);
			}else if(list.size()==1){
				mDateList.add(list.get(0));
			}

		}
		setMnTime(dataSet);

		// Same running total and cumulative average as the JSON form, over the kept price rows
		// only.
		for(int i=0;i<mDataList.size();i++){

			MinuteHourBean model = mDataList.get(i);

			/**
			 * 分时均线
			 */
			if(i != 0){
				model.total = model.getPrice() + mDataList.get(i-1).total;

				if(TextUtils.isEmpty(tag) || !TextUtils.equals("HG_NI", tag)){
					model.average = (int)(model.total / (i+1));
				}else{

					model.average = MinuteHourLineUtils.round((model.total / (i+1)), 2);

				}
			}else {

				model.total = model.getPrice();

				if(TextUtils.isEmpty(tag) || !TextUtils.equals("HG_NI", tag)){
					model.average = (int)(model.total / (i+1));
				}else{

					model.average = MinuteHourLineUtils.round((model.total / (i+1)), 2);

				}
			}

		}



	}

	private void setMnTime(TimelineBean dataSet){

	}

	/**
	 * Exceptions are swallowed, leaving whatever rows were added before the failure.
	 */
	public synchronized void parseDatas(String dataSet,String tag,String basePrice){
		try {
			mDateList.clear();
			mDataList.clear();
			String testJson ="{\n" +
					"  \"prices\": [\n" +
					"    [\n" +
					"      0,\n" +
					"      1520211276000,\n" +
					"      44217\n" +
					"    ],\n" +
					"    [\n" +
					"      1,\n" +
					"      1520211276000,\n" +
					"      34554\n" +
					"    ],\n" +
					"    [\n" +
					"      2,\n" +
					"      1520211275000,\n" +
					"      8623\n" +
					"    ],\n" +
					"    [\n" +
					"      3,\n" +
					"      1520211276000,\n" +
					"      36207\n" +
					"    ],\n" +
					"    [\n" +
					"      4,\n" +
					"      1520211275000,\n" +
					"      49440\n" +
					"    ],\n" +
					"    [\n" +
					"      5,\n" +
					"      1520211275000,\n" +
					"      53690\n" +
					"    ]\n" +
					"  ]\n" +
					"}";
			JSONObject jsonObject = new JSONObject(testJson);
			String arr = jsonObject.getString("prices");
			if(!TextUtils.isEmpty(arr)){
				// Drops the first and last characters, the outer array brackets.
				arr = arr.substring(1,arr.length()-1);
			}
			// Splitting on "]," removes each row's closing bracket except the last one's, leaving
			// rows still led by "[".
			String[] arr2 = arr.split("],");

			if(arr2 != null && arr2.length>0){
				for (int i = 0;i<arr2.length; i++){
					String item = arr2[i];

					if(!TextUtils.isEmpty(item)){
						String value = null;
						// The first piece still starts with a leading "[" and whitespace, and the
						// last also ends with "]", so each is trimmed by a
						// different amount.
						if(i == 0){
							value = item.substring(2,item.length());
						}else if(i == arr2.length-1){
							value = item.substring(1,item.length()-1);
						}else {
							value = item.substring(1,item.length());
						}
						if(!TextUtils.isEmpty(value)){
							String[] values = value.split(",");

							if(values !=null && values.length >0){

								// Field 1 is used as the time and field 2 as the price; field 0 is
								// not read.
								mDateList.add(values[1]);

								MinuteHourBean model = new MinuteHourBean();

								model.price = values[2];
								model.time = values[1];
								model.percent = (model.getPrice() - Double.parseDouble(basePrice)) / Double.parseDouble(basePrice);

								mDataList.add(model);
							}
						}
					}
				}

			}
			// Running total and average as in the other forms; HG_NI averages keep two decimals,
			// others are truncated.
			for(int i=0;i<mDataList.size();i++){

				MinuteHourBean model = mDataList.get(i);

				/**
				 * 分时均线
				 */
				if(i != 0){
					model.total = model.getPrice() + mDataList.get(i-1).total;

					if(TextUtils.isEmpty(tag) || !TextUtils.equals("HG_NI", tag)){
						model.average = (int)(model.total / (i+1));
					}else{

						model.average = MinuteHourLineUtils.round((model.total / (i+1)), 2);

					}
				}else {

					model.total = model.getPrice();

					if(TextUtils.isEmpty(tag) || !TextUtils.equals("HG_NI", tag)){
						model.average = (int)(model.total / (i+1));
					}else{

						model.average = MinuteHourLineUtils.round((model.total / (i+1)), 2);

					}
				}

			}
		} catch (Exception e) {

		}
	}
}
