/*
 * Class with no fields or methods; it holds no state and defines no behavior.
 */
package com.nornelio.worldexplorer.common;

public class EmptyHolder {

}
