/*
 * Runnable that recreates the given Launcher activity, so a recreate can be posted to run later.
 */
package com.cyroza.hitechlauncher;

class LauncherRecreateTask implements Runnable{
    final Launcher context;

    LauncherRecreateTask(Launcher _context){
        context = _context;
    }

    @Override
    public void run() {
        context.recreate();
    }
}
