/*
 * Process-wide registry of open activities that can close them all at once, for example on logout,
 * which then opens the login screen in a new task. getInstance creates one shared instance lazily.
 * Activities join through addActivity and leave only through removeActivity.
 */
package mc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mc.activity.LoginActivity;

public class CustomActivity {
	private static CustomActivity instance = null;
    private ArrayList<Activity> activities = new ArrayList<>();
    
    public static CustomActivity getInstance()
    {
        if (instance == null)
            instance = new CustomActivity();
        return instance;
    }

    public CustomActivity()
    {
    }
    
    public void addActivity(Activity act)
    {
    	activities.add(act);
    }

    public void finishAll()
    {

    	for(Activity  activity : activities)
        {
    		activity.finish();
        }
    }
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the context be one that is not an activity, such as the
     * application context.
     */
    public void logout(Context context) {
    	for(Activity  activity : activities)
        {
    		activity.finish();
        }
    	
    	Intent loginIntent = new Intent(context, LoginActivity.class);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(loginIntent);
    }

	public boolean removeActivity(Activity activity) {
		return this.activities.remove(activity);
	}

	
}
