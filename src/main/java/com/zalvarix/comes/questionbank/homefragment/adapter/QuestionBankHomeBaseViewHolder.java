/*
 * A shared holder type that lets one adapter return either the title holder or the subject holder
 * and bind by runtime class.
 */
package com.zalvarix.comes.questionbank.homefragment.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class QuestionBankHomeBaseViewHolder extends RecyclerView.ViewHolder {

    public QuestionBankHomeBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
