/*
 * Finishes the running Main activity, if there is one, when a video ad reports that it has
 * finished.
 */
package air.pedro.jayme;

import unnamed.AdFinishedListener;

final class ExitCallback implements AdFinishedListener 
{
	private final boolean enabled = true;
	
    ExitCallback() 
    {
    }
    
    @Override
    public final void onAdFinished() 
    {
    	if(enabled)
    	{
    		if(Main.activity != null)
    			Main.activity.finish();
    	}
    }
}
