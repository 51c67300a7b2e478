/*
 * Application subclass with no members; it keeps the platform's default behavior.
 */
package com.nornelio.worldexplorer.common;

public class Application extends android.app.Application {
}
