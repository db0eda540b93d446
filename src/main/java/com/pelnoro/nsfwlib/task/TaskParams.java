package com.pelnoro.nsfwlib.task;

/**
 * Argument type of FetchTask.execute; the request itself travels in the task's RequestSender.
 */
final class TaskParams
{
}
