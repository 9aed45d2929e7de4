package com.aldenor.lockScreen.service;

import com.aldenor.lockScreenShell.HomeBaseBootstrap;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.IServiceController;
import com.aldenor.shell.AldenorService;

/**
 * Service that bootstraps the shell when no controller is registered for it.
 */
public class DataService extends AldenorService {

	public void onCreate() {
		super.onCreate();
		// Any missing link (app, container or controller for this class name) triggers a new
		// bootstrap.
		if (BaseApp.getCurrent() == null
			|| BaseApp.getCurrent().getIoc() == null
			|| BaseApp.getCurrent().getIoc().resolve(IServiceController.class, getClass().getName()) == null){

				new HomeBaseBootstrap(this);
			}
    }
}
