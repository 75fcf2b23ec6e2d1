package com.velritia.zuba;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameStore {

	public static String NAME_RECORD_STORE = "com.velritia.games.wakavsmaka1";
	
	public static final byte SETTING_RECORD = 1;
	public static final byte LOAD_GAME_RECORD = 2;
		
	/**
	 * Holds -1 until set elsewhere.
	 */
	static public int savedLevel= -1;

	// writes Setting object fields into the record store
	public static synchronized void saveSetting(Setting settingObject, boolean insert) {

		RecordStore rs = null;
		try {
			// Open up the record store
			rs = RecordStore.openRecordStore(NAME_RECORD_STORE, true);
			
			ByteArrayOutputStream outArray = new ByteArrayOutputStream();
			DataOutputStream outData = new DataOutputStream(outArray);

			// flushes sound
			outData.writeByte(settingObject.getSound());
			// flushes vibrate
			outData.writeBoolean(settingObject.isVibrate());
			// flushes savedLevel
			outData.writeByte(settingObject.getSavedLevel());

			outData.flush();
			byte[] arrBytes = outArray.toByteArray();

			// Add the data to the record store
			if (insert) {
				// A new store receives the record twice; reading always uses record 1
				// (SETTING_RECORD).
				rs.addRecord(arrBytes, 0, arrBytes.length);
				rs.addRecord(arrBytes, 0, arrBytes.length);
			} else {
				// Updates assume record 1 already exists; any failure is only printed.
				rs.setRecord(1, arrBytes, 0, arrBytes.length);
			}

			outArray.reset();
			outArray.close();
			outData.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			close(rs);
		}
	}

	// loads Setting object fields
	public static synchronized void loadSetting(Setting settingObject) {
		RecordStore rs = null;
		try {

			byte[] arrBytes = null;
			rs = RecordStore.openRecordStore(NAME_RECORD_STORE, false);
			
			if (rs != null) {
				// The record is read in the same order as saveSetting writes it; a shorter record
				// throws and falls into the catch.
				arrBytes = new byte[rs.getRecordSize(SETTING_RECORD)];
				rs.getRecord(SETTING_RECORD, arrBytes, 0);
				
				ByteArrayInputStream inputArray = new ByteArrayInputStream(arrBytes);
				DataInputStream inputData = new DataInputStream(inputArray);
				// load sound
				settingObject.setSound(inputData.readByte());
				// load vibrate
				settingObject.setVibrate(inputData.readBoolean());
				// load savedLevel
				settingObject.setSavedLevel(inputData.readByte());

				inputArray.close();
				inputData.close();
			} else {
				// no setting saved -- save the default values
				// of the Setting object
				saveSetting(settingObject, true);
			}
		} catch (Exception re) {
			// the record store is missing or unreadable -- save the current values
			saveSetting(settingObject, true);
			re.printStackTrace();
		} finally {
			close(rs);
		}
	}

	// every open of the record store is closed once, whether the read or write went through or not
	private static void close(RecordStore rs) {
		if (rs == null) {
			return;
		}
		try {
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
