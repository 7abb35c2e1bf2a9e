package com.alterio.heathrow.json

/**
 * A request to join the rewards programme.
 */
class JoinHR
