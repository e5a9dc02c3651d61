/*
 * Declares the class RPGEventHandler, which holds no fields or methods.
 */
package ru.rallania.core.system.rpg;

public class RPGEventHandler {
}
