/*
 * Declares an empty class; instances carry no fields, so only their type tells them apart.
 */
package com.torvoza.JingYu.Bean;

public class JYUserChangeEvent {
}
