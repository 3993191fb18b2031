/*
 * Android entry activity that hosts a libGDX game view through a backend and wires
 * push-notification receivers around it. onCreate registers the receivers, starts the push
 * manager, handles any push extras on the launch intent, and builds the backend with a factory
 * that creates the game view. Each lifecycle callback runs the framework step first and then
 * forwards to the backend. Receivers are registered on resume and unregistered on pause. Push
 * intents pass through checkMessage, which clears the matched event extra from the activity's
 * intent.
 */
package com.welnorel.vikingclash.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cytalin.wrapper.Wrapper;
import com.pelmenex.swypify.Swypify;
import com.pelmenex.x.interfaces.android.AndroidBackend;

public class AndroidLauncher extends AndroidApplication 
{
	/**
	 * Set in onCreate; every later lifecycle callback dereferences it, so they all rely on
	 * onCreate having run first.
	 */
	AndroidBackend backend;
	/**
	 * Receives the push library's registration broadcasts and routes each intent through
	 * checkMessage.
	 */
	private final BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver()
	{
		@Override
		public void onRegisterActionReceive(Context context, Intent intent)
		{
			checkMessage(intent);
		}
	};

	private final BroadcastReceiver mReceiver = new BasePushMessageReceiver()
	{
		@Override
		protected void onMessageReceive(Intent intent) 
		{
		}
	};
	
	public final void registerReceivers()
	{
		// Action names are prefixed with the package name so that only this app's broadcasts
		// match.
		IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

		registerReceiver(mReceiver, intentFilter);

		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "."
				+ "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));

	}
	
	/**
	 * Each unregister call sits in its own try, so a failure on the first one, such as a receiver
	 * that is not registered, still lets the second run.
	 */
	public final void unregisterReceivers()
	{
		//Unregister receivers on pause
		try
		{
			unregisterReceiver(mReceiver);
		}
		catch (Exception e)
		{
		}

		try
		{
			unregisterReceiver(mBroadcastReceiver);
		}
		catch (Exception e)
		{
		}
	}

	private final void checkMessage(Intent intent)
	{
		if (null != intent)
		{
			if (intent.hasExtra("PUSH_RECEIVE_EVENT"))
			{
			}
			else if (intent.hasExtra("REGISTER_EVENT"))
			{
			}
			else if (intent.hasExtra("UNREGISTER_EVENT"))
			{
			}
			else if (intent.hasExtra("REGISTER_ERROR_EVENT"))
			{
			}
			else if (intent.hasExtra("UNREGISTER_ERROR_EVENT"))
			{
			}

			// Reached for any non-null intent, whichever extra matched, or if none did.
			resetIntentValues();
		}
	}

	/**
	 * Removes the first push event extra found on the main Activity intent.
	 */
	private final void resetIntentValues()
	{
		// Only the first extra found in this order is removed. For example, an intent carrying
		// both REGISTER_EVENT and REGISTER_ERROR_EVENT still keeps the error extra after one call.
		Intent mainAppIntent = getIntent();

		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT"))
		{
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		}
		else if (mainAppIntent.hasExtra("REGISTER_EVENT"))
		{
			mainAppIntent.removeExtra("REGISTER_EVENT");
		}
		else if (mainAppIntent.hasExtra("UNREGISTER_EVENT"))
		{
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		}
		else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT"))
		{
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		}
		else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT"))
		{
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}

		setIntent(mainAppIntent);
	}
	
    @Override
	public void onCreate (Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);

        //Register receivers for push notifications
		registerReceivers();
		
		//Create and start push manager
		PushManager pushManager = new PushManager(this, "PUSHWOOSH_APP_ID", "GCM_PROJECT_NUMBER");
		pushManager.onStartup(this);
		
		// Handles any push event extras on the intent that launched the activity.
		checkMessage(getIntent());
		
		// cfg is final because the anonymous creator below captures it.
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
    	cfg.useWakelock = true;
    	cfg.useAccelerometer = true;
    	cfg.useCompass = true;
    	cfg.maxSimultaneousSounds = 12;
    	
        // The view factory is handed to the backend rather than the view being built here, so the
        // backend decides when the game view is created.
        backend = new AndroidBackend(this, new AndroidBackend.GameViewCreator() 
        {
			@Override
			public View create(AndroidBackend backend) 
			{
				return initializeForView(new Swypify(backend, false), cfg);
			}
        });
        
        Wrapper.Report(this);        
	}
    
	@Override
	public void onStart() 
	{
		super.onStart();
		backend.start();
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		backend.stop();	
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data) 
	{
		super.onActivityResult(requestCode, responseCode, data);
		backend.activityResult(requestCode, responseCode, data);
	}
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	//Re-Register receivers on resume
		registerReceivers();
    	backend.resume();
    }

    @Override
    protected void onPause() 
    {
    	super.onPause();
    	//Unregister receivers on pause
    	unregisterReceivers();
    	backend.pause();
    }
    
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	backend.destroy();
    }            
    
    @Override
    public void onBackPressed()                 
    {
    	// The backend gets the first chance at the back press; the default action runs only when
    	// it returns false.
    	if(!backend.onBackPressed()) {
    		super.onBackPressed();
    	}
    }
    
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		// The new intent must be installed first because checkMessage's reset step reads
		// getIntent(), so it clears extras from this intent. Afterwards the activity's intent is
		// replaced with an empty one, so the handled event is not seen again.
		setIntent(intent);
		
		checkMessage(intent);
		
		//Replace the handled intent with an empty one
		setIntent(new Intent());
	}
}
