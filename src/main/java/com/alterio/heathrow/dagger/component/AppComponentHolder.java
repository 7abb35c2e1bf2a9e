/*
 * Declares an empty final class that holds no state and has no behaviour.
 */
package com.alterio.heathrow.dagger.component;

public final class AppComponentHolder
{
}
