package com.cpic.team.basetools.model;

/**
 * Stand-in for the com.cpic.team.basetools library's sign-out event; its type alone carries it.
 */
public class LogoutEvent {
}
