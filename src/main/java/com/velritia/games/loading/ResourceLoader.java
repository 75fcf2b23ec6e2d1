package com.velritia.games.loading;

import java.util.Vector;

/**
 * Loads resources.
 * 
 *
 */
public abstract class ResourceLoader implements Runnable {

   /**
    * Listeners are notified in the order they were added; the ProgressBar from the constructor is
    * always first.
    */
   private Vector vecListeners = new Vector();

   private int finishedSteps;

   /**
    * Creates a new ResourceLoader.
    * 
    * @param totalSteps     The number of steps in this ResourceLoader.
    */
   public ResourceLoader(int totalSteps) {
      // Adding a progress bar dialog witch listens to this loader.
      addListener(new ProgressBar(totalSteps));
   }
   
   /**
    * 
    * @return The number of finished steps.
    */
   public int getFinishedSteps(){
      return finishedSteps;
   }
   
   

   /**
    * Called when the load progress increments.
    * 
    * @param steps
    *          The number of newly finished steps.
    */
   public void incrementFinishedSteps(int steps) {
      // Listeners receive the running total, not the increment.
      finishedSteps += steps;
      // Notify all listeners.
      for (int j = 0; j < vecListeners.size(); j++) {
         ((LoaderListener) vecListeners.elementAt(j)).loaderStepped(finishedSteps);
      }
   }
   
   /**
    * Called when the loading finished.
    */
   private void finished(){
      // Notify all listeners.
      for (int j = 0; j < vecListeners.size(); j++) {
         ((LoaderListener) vecListeners.elementAt(j)).loaderFinished();
      }
      // After finishing, listeners are dropped, so later steps notify nobody.
      vecListeners.removeAllElements();
   }
   
   /**
    * Called when the loading started.
    */
   private void started(){
      // Notify all listeners.
      for (int j = 0; j < vecListeners.size(); j++) {
         ((LoaderListener) vecListeners.elementAt(j)).loaderStarted();
      }
   }

   /**
    * Adds a progress listener.
    * 
    * @param pl
    *          A progress listener to be added.
    */
   public void addListener(LoaderListener pl) {
      vecListeners.addElement(pl);
   }

   /**
    * Starts the loading process.
    */
   public void start() {
      // Listeners hear loaderStarted before the loading thread starts, so no step or finish can
      // reach them first.
      started();
      new Thread(this).start();
   }
   
   /**
    * Must be defined in implementing classes in which the loading happens.
    */
   public abstract void load();

   public void run() {
      // Runs on the loading thread; every listener callback from here happens off the UI thread.
      load();
      finished();
   }

   public void removeAllListeners() {
      vecListeners.removeAllElements();
   }
}
