package com.velritia.games.loading;

/**
 * Listens to resource loader progress.
 * 
 *
 */
public interface LoaderListener {
   
   /**
    * Is called when the loader starts.
    */
   void loaderStarted();

   /**
    * Is called when a step is completed.
    * @param completedSteps
    */
   void loaderStepped(int completedSteps);


   /**
    * Is called when the loader stops.
    */
   void loaderFinished();

}
