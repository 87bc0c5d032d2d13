/*
 * Builds the Dart source text for a page's state and effect classes, its manager and its page
 * widget from one snake_case page name. All three strings are fixed at construction and share the
 * derived class prefix. Their imports and part directives assume the folder layout that
 * CreateManagedPageAction creates.
 */
package uz.imnadev.management

class FileContents(private val name: String) {
    // snake_case page name to PascalCase class prefix
    private val className = name.split("_").joinToString("") { word ->
        word.replaceFirstChar { it.uppercaseChar() }
    }

    /**
     * For "user_profile", the prefix "UserProfile" produces UserProfileManager, which starts from
     * a const UserProfileState.
     */
    val manager = """import 'package:injectable/injectable.dart';
import 'package:management/management.dart';

import '${name}_management.dart';

@injectable
class ${className}Manager extends Manager<${className}State, ${className}Effect> {
  ${className}Manager() : super(const ${className}State());

}
"""

    /**
     * The escaped dollar emits _$UserProfileState, the mixin that freezed generates into the named
     * part file.
     */
    val management = """import 'package:freezed_annotation/freezed_annotation.dart';

part '${name}_management.freezed.dart';

@freezed
class ${className}State with _$${className}State {
  const factory ${className}State() = _${className}State;
}

@freezed
class ${className}Effect with _$${className}Effect {
  const factory ${className}Effect() = _${className}Effect;
}
"""

    /**
     * The imports go through management/ because the page file sits one level above that folder.
     */
    val page = """import 'package:auto_route/auto_route.dart';
import 'package:flutter/material.dart';
import 'package:management/management.dart';

import 'management/${name}_management.dart';
import 'management/${name}_manager.dart';

@RoutePage()
class ${className}Page extends Managed<${className}Manager, ${className}State, ${className}Effect> {
  const ${className}Page({super.key});
  
  @override
  void init(context, manager) {}
  
  @override
  void listener(context, manager, effect) {}

  @override
  Widget builder(context, manager, state) {
    return Container();
  }
}
"""
}
