/*
 * Map from candidate search option to value; CandidateAPIHelper sends the String.valueOf text of
 * each value.
 */
package org.meldetix.maepaysohsdk.utils;

import java.util.HashMap;

public class CandidateAPIPropertiesMap extends HashMap<CandidateAPIProperties, Object> {
}
