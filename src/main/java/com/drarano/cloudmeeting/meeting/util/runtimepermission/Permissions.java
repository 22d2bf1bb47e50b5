package com.drarano.cloudmeeting.meeting.util.runtimepermission;

/**
 * Permission type
 */

enum  Permissions {
    GRANTED,//Have permission
    DENIED,//Permission denied
    NOT_FOUND //Not one of the known system permissions
}
