/*
 * Keeps the sound level, vibration flag and saved level in one shared instance. Reads and writes
 * go through GameStore on new threads, so a getter called right after getInstance may still return
 * the defaults: sound 11, vibration on and level 0.
 */
package com.velritia.zuba;

public class Setting {
	public final static byte MODE_EASY		= 0;
	public final static byte MODE_NORMAL	= 1;
	public final static byte MODE_HARD		= 2;
	
	private byte sound				= 11;
	private boolean vibrate			= true;
	
	private static Setting setting;
	
	byte savedLevel					= 0;
	
	/**
	 * Creation runs under the class lock, so concurrent first calls still build one instance and
	 * start only one load.
	 */
	public static Setting getInstance() {
	    synchronized (Setting.class) {
        	if(setting == null) {
        		setting = new Setting();
        	}
        	return setting;
        }
	}
	
	private Setting() {
		load();
	}
	
	public void save() {
		new Thread () {
			public void run() {
				GameStore.saveSetting(Setting.this,false);
			}
		}.start();
	}
	
	/**
	 * After loadSetting, a stored level below 9 is raised to 9, so the first stage is always open.
	 */
	public void load() {
		new Thread () {
			public void run() {
				GameStore.loadSetting(Setting.this);
				if (savedLevel < 9) {
					savedLevel = 9;
				}
			}
		}.start();
		
	}
	
	public byte getSavedLevel() {
		return savedLevel;
	}

	public void setSavedLevel(byte savedLevel) {
		this.savedLevel = savedLevel;
	}
	
	public byte getSound() {
		return sound;
	}

	public void setSound(byte sound) {
		this.sound = sound; 
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
}
