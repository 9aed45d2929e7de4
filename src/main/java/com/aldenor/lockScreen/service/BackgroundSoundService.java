package com.aldenor.lockScreen.service;

import com.aldenor.shell.AldenorService;

/**
 * Empty service; all behavior comes from AldenorService.
 */
public class BackgroundSoundService extends AldenorService {


}
