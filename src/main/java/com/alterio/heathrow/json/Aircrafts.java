/*
 * A concrete list type for Aircraft items, adding nothing to ArrayList.
 */
package com.alterio.heathrow.json;

import java.util.ArrayList;

public class Aircrafts extends ArrayList<Aircraft> {
}
