/*
 * Plugin-loading hook that the bootstrap calls after registry and system setup; its body takes no
 * action.
 */
package ru.rallania.core.bootstrap;

public class PluginLoader {
    public static void loadPlugins() {
    }
}
